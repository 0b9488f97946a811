/*
 * Stand-in for the unit framework jp.common, which no registry serves: the framework's start and
 * its own unit jp.common (setReply, getString, setString, setSubUnit).
 */
package jp.common;

import java.io.InputStream;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.ConcurrentHashMap;

public class Simplex extends UnitBaseCtrl{

	/** The framework's version, given to the units through getString("version"). */
	public static final String VERSION = "1.0";

	/** Replies by key: { unit path, key in that unit's bean }. */
	private final Map<String,String[]> mapReply = new ConcurrentHashMap<String,String[]>();

	public Simplex(){
		getUnitDetail().setString("version",VERSION);
	}

	/**
	 * Starts the framework: registers simplex as the unit jp.common, then creates the unit that the
	 * setting "unit" in <start class>.properties beside the start class names, registers it under
	 * its UnitName with the arguments in its bean under "boot.args", and runs its doAction.
	 */
	public static void main(Simplex simplex,String[] args){
		register("common",null,simplex);
		Properties prpSetting = new Properties();
		Class<?> clsBoot = simplex.getClass();
		try(InputStream in = clsBoot.getResourceAsStream(clsBoot.getSimpleName() + ".properties")){
			prpSetting.load(in);
			UnitBaseCtrl unit = (UnitBaseCtrl)Class.forName(prpSetting.getProperty("unit")).getDeclaredConstructor().newInstance();
			register(unit.getUnitDetail().getString("UnitName"),null,unit);
			unit.getUnitDetail().set("boot.args",args);
			unit.doAction();
		}catch(Exception e){
			LogPrint.setLogPrint("can't start the unit: " + e,"E");
			e.printStackTrace();
		}
	}

	/** Registers the object in the bean of strOwner under strKey as the unit strParent.strName. */
	public void setSubUnit(String strParent,String strName,String strOwner,String strKey){
		UnitBaseCtrl owner = getUnit(strOwner);
		Object objUnit = owner == null ? null : owner.getUnitDetail().get(strKey);
		if(objUnit instanceof UnitBaseCtrl){
			String strParentPath = getPath(strParent);
			register(strParentPath + "." + strName,strParentPath,(UnitBaseCtrl)objUnit);
		}else{
			LogPrint.setLogPrint("no unit under " + strOwner + "::" + strKey,"E");
		}
	}

	/** getString(strKey) will put its value into the bean of strUnit under strReplyKey. */
	public void setReply(String strKey,String strUnit,String strReplyKey){
		mapReply.put(strKey,new String[]{strUnit,strReplyKey});
	}

	/** @return the framework's value under strKey, which is also handed to its reply unit */
	public String getString(String strKey){
		String strValue = getUnitDetail().getString(strKey);
		String[] strReply = mapReply.get(strKey);
		UnitBaseCtrl unit = strReply == null ? null : getUnit(strReply[0]);
		if(unit != null){
			unit.getUnitDetail().setString(strReply[1],strValue);
			unit.UnitInterfaceListener(strReply[1]);
		}
		return strValue;
	}

	/** Sets a value of the framework; "SystemExit" ends the program. */
	public void setString(String strKey,String strValue){
		getUnitDetail().setString(strKey,strValue);
		if("SystemExit".equals(strKey)){
			System.exit(0);
		}
	}
}
