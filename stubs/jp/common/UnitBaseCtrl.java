/*
 * Stand-in for the unit framework jp.common, which no registry serves: the base of every unit, and
 * the runner of the framework's string commands, e.g. "jp.quiz.play.anser(2);".
 */
package jp.common;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class UnitBaseCtrl{

	/** Registered units by path without "jp.", e.g. "quiz.play". */
	static final Map<String,UnitBaseCtrl> mapUnit = new ConcurrentHashMap<String,UnitBaseCtrl>();

	/** (type)jp.unit.path::key */
	private static final Pattern REFERENCE = Pattern.compile("\\((.+)\\)jp\\.(.+)::(.+)");

	private final UnitDetailBean myUdb = new UnitDetailBean();

	public UnitDetailBean getUnitDetail(){
		return myUdb;
	}

	/** The unit's work once it is registered. */
	public void doAction(){
	}

	/** Told the key under which a reply was put into this unit's bean. */
	public void UnitInterfaceListener(String strKey){
	}

	/** Registers a unit under its path and tells it that path and its parent's. */
	static void register(String strPath,String strParentPath,UnitBaseCtrl unit){
		unit.getUnitDetail().setString("MyJpPath",strPath);
		unit.getUnitDetail().setString("ParentJpPath",strParentPath);
		mapUnit.put(strPath,unit);
	}

	/** @return "x.y" for "jp.x.y" or "x.y" */
	static String getPath(String strPath){
		return strPath.startsWith("jp.") ? strPath.substring(3) : strPath;
	}

	/** @return the unit at "jp.x.y" or "x.y", or null */
	static UnitBaseCtrl getUnit(String strPath){
		return mapUnit.get(getPath(strPath));
	}

	/**
	 * Runs one command, "jp.<unit path>.<method>(<args>);", synchronously on the calling thread.
	 * A command that can't be run is logged, not thrown.
	 */
	public static void JpCommandRunning(String strCommand){
		String strRun = strCommand.trim();
		while(strRun.endsWith(";")){
			strRun = strRun.substring(0,strRun.length() - 1).trim();
		}
		int intOpen = strRun.indexOf('(');
		int intDot = intOpen < 0 ? -1 : strRun.lastIndexOf('.',intOpen);
		if(!strRun.startsWith("jp.") || intDot < 3 || !strRun.endsWith(")")){
			LogPrint.setLogPrint("not a command: " + strCommand,"E");
			return;
		}
		UnitBaseCtrl unit = getUnit(strRun.substring(0,intDot));
		if(unit == null){
			LogPrint.setLogPrint("no unit: " + strCommand,"E");
			return;
		}
		String strMethod = strRun.substring(intDot + 1,intOpen);
		Object[] args;
		try{
			args = getArgs(strRun.substring(intOpen + 1,strRun.length() - 1)).toArray();
		}catch(IllegalArgumentException e){
			LogPrint.setLogPrint(e.getMessage() + ": " + strCommand,"E");
			return;
		}
		for(Method method : unit.getClass().getMethods()){
			if(method.getName().equals(strMethod) && fits(method.getParameterTypes(),args)){
				try{
					method.invoke(unit,args);
				}catch(InvocationTargetException e){
					LogPrint.setLogPrint(e.getCause() + ": " + strCommand,"E");
					e.getCause().printStackTrace();
				}catch(IllegalAccessException e){
					LogPrint.setLogPrint(e + ": " + strCommand,"E");
				}
				return;
			}
		}
		LogPrint.setLogPrint("no method: " + strCommand,"E");
	}

	/** Splits 'text','text', true, 2 or (type)jp.path::key into their values. */
	private static List<Object> getArgs(String strArgs){
		List<Object> lstArgs = new ArrayList<Object>();
		int intPos = 0;
		while(intPos < strArgs.length()){
			int intEnd;
			if(strArgs.charAt(intPos) == '\''){
				// A text ends where "','" starts the next one, else at the last quote.
				intEnd = strArgs.indexOf("','",intPos + 1);
				if(intEnd < 0)intEnd = strArgs.lastIndexOf('\'');
				if(intEnd == intPos)throw new IllegalArgumentException("unclosed text");
				lstArgs.add(strArgs.substring(intPos + 1,intEnd));
			}else{
				intEnd = strArgs.indexOf(',',intPos);
				if(intEnd < 0)intEnd = strArgs.length();
				lstArgs.add(getValue(strArgs.substring(intPos,intEnd).trim()));
			}
			int intComma = strArgs.indexOf(',',intEnd);
			intPos = intComma < 0 ? strArgs.length() : intComma + 1;
			while(intPos < strArgs.length() && strArgs.charAt(intPos) == ' ')intPos++;
		}
		return lstArgs;
	}

	private static Object getValue(String strValue){
		if("true".equals(strValue) || "false".equals(strValue)){
			return Boolean.valueOf(strValue);
		}
		Matcher matcher = REFERENCE.matcher(strValue);
		if(matcher.matches()){
			UnitBaseCtrl unit = getUnit(matcher.group(2));
			if(unit == null)throw new IllegalArgumentException("no unit " + matcher.group(2));
			return unit.getUnitDetail().get(matcher.group(3));
		}
		try{
			return Integer.valueOf(strValue);
		}catch(NumberFormatException e){
			throw new IllegalArgumentException("not a value " + strValue);
		}
	}

	private static boolean fits(Class<?>[] types,Object[] args){
		if(types.length != args.length)return false;
		for(int i = 0;i < types.length;i++){
			if(types[i] == int.class){
				if(!(args[i] instanceof Integer))return false;
			}else if(types[i] == boolean.class){
				if(!(args[i] instanceof Boolean))return false;
			}else if(args[i] != null && !types[i].isInstance(args[i])){
				return false;
			}
		}
		return true;
	}
}
