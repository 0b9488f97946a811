/*
 * Stand-in for the unit framework jp.common, which no registry serves: a unit's key/value store.
 */
package jp.common;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class UnitDetailBean{

	private final Map<String,Object> mapValue = Collections.synchronizedMap(new HashMap<String,Object>());

	public void set(String strKey,Object objValue){
		mapValue.put(strKey,objValue);
	}

	/** @return the value, or null when the key is not set */
	public Object get(String strKey){
		return mapValue.get(strKey);
	}

	public void setString(String strKey,String strValue){
		mapValue.put(strKey,strValue);
	}

	/** @return the value as text, or null when the key is not set */
	public String getString(String strKey){
		Object objValue = mapValue.get(strKey);
		return objValue == null ? null : objValue.toString();
	}
}
