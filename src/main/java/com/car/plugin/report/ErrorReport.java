/*
 * Builds the cmcar_error event from a scene, an error code, a message and the network type, which
 * here is narrowed to byte before storing. The scene key is written as scence.
 */
package com.car.plugin.report;

import com.car.plugin.MainPluginApp;
import com.car.plugin.device.BaseReport;

public class ErrorReport extends BaseReport {

	public ErrorReport(){
		
		super("cmcar_error");
		
	}
	
	
	public ErrorReport setScene(int scene){
		set("scence", scene);
		return this;
	}
	
	
	public ErrorReport setErrorCode(int errorCode){
		set("errorcode", errorCode);
		return this;
	}

	public ErrorReport setNetwork(){
		set("network", (byte)getNetworkType(MainPluginApp.getAppContext()));
		return this;
	}
	
	
	public ErrorReport setMsg(String msg){
		set("msg", msg);
		return this;
	}
}
