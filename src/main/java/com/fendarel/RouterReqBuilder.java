/*
 * Builds router strings piece by piece in call order: scheme, then path, then query parameters.
 */
package com.fendarel;

import android.text.TextUtils;

public class RouterReqBuilder{
	private StringBuilder sb=new StringBuilder();
	private boolean addedQuery;

	public RouterReqBuilder scheme(String scheme){
		if(!TextUtils.isEmpty(scheme)) {
			sb.append(scheme);
			if (!scheme.endsWith(":/")) {
				sb.append(":/");
			}
		}
		return this;
	}
	public RouterReqBuilder path(String path){
		if(!TextUtils.isEmpty(path)) {
			sb.append(path);
		}
		return this;
	}

	public RouterReqBuilder title(String title){
		if(!TextUtils.isEmpty(title)) {
			param(RouterConstants.EXTRA_TITLE,title);
		}
		return this;
	}

	public RouterReqBuilder fullScreen(boolean fullScreen){
		// Booleans are always added, as the text "true" or "false".
		param(RouterConstants.EXTRA_FULL_SCREEN,String.valueOf(fullScreen));
		return this;
	}

	public RouterReqBuilder navigationBar(boolean show){
		param(RouterConstants.EXTRA_SHOW_NAV_BAR,String.valueOf(show));
		return this;
	}
	public RouterReqBuilder loadingProgress(boolean show){
		param(RouterConstants.EXTRA_SHOW_LOGADING_PROGRESS_BAR,String.valueOf(show));
		return this;
	}
	public RouterReqBuilder titleBack(boolean show){
		param(RouterConstants.EXTRA_SHOW_BACK,String.valueOf(show));
		return this;
	}
	public RouterReqBuilder msg(String msg){
		if(!TextUtils.isEmpty(msg)){
			param(RouterConstants.EXTRA_MSG,msg);
		}
		return this;
	}



	public RouterReqBuilder param(String key ,String value){
		// The first call opens the query with ?, later calls add &. The separator is appended even
		// when key or value is empty, so param("a","") then param("b","1") yields "?&b=1".
		if  (!addedQuery) {
			sb.append("?");
			addedQuery = true;
		} else {
			sb.append("&");
		}
		if(!TextUtils.isEmpty(key)&&!TextUtils.isEmpty(value)){
			sb.append(key).append("=").append(value);
		}
		return this;
	}
	public String build(){
		return sb.toString();
	}

}
