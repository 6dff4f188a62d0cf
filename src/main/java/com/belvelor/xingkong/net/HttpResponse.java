/*
 * Gson-filled reply envelope accepting two field pairs, code/msg or status/message; the getters
 * fall back from the first pair to the second.
 */
package com.belvelor.xingkong.net;

import android.text.TextUtils;

public class HttpResponse<T> {

	/**
	 * 响应码
	 */
	private Integer code;
	/**
	 * 响应提示信息
	 */
	private String msg;
	/**
	 * 响应数据
	 */
	private T data;
	private Object status;
	private String message;

	public HttpResponse(int code, String msg, T data) {
		this.code = code;
		this.msg = msg;
		this.data = data;
	}

	/**
	 * When code is absent, status decides. A null status gives 500, and a Boolean gives 200 for
	 * true or 500 for false. A number that Gson read as 200.0 becomes 200 by cutting at the dot.
	 */
	public int getCode() {
		if (this.code == null) {
			if (status == null || status instanceof Boolean) {
				return (Boolean.TRUE.equals(status) ? 200 : 500);
			} else if (status.toString().contains(".")) {
				return Integer.valueOf(status.toString().split("\\.")[0]);
			} else {
				return Integer.valueOf(status.toString());
			}
		}
		return this.code;
	}

	public void setCode(int code) {
		this.code = code;
	}

	public T getData() {
		return data;
	}

	public void setData(T data) {
		this.data = data;
	}

	public String getMsg() {
		if (TextUtils.isEmpty(this.msg)) {
			return this.message;
		}
		return this.msg;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}
}
