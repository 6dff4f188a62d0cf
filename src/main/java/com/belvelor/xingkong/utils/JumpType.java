/*
 * Lists four jump types, each carrying a fixed int code from 1 to 4 that getValue returns.
 */
package com.belvelor.xingkong.utils;

/**
 * 跳转方式
 *
 */

public enum JumpType {
	/**
	 * 深度连接
	 */
	JUMP_DEEP_LINK(1),

	/**
	 * 外部H5
	 */
	JUMP_OUT_H5(2),

	/**
	 * 内部H5，不带title
	 */
	JUMP_INNER_H5_NO_TITLE(3),

	/**
	 * 内部H5，带title
	 */
	JUMP_INNER_H5_WITH_TITLE(4);

	private int value = 0;

	JumpType(int value) {
		this.value = value;
	}

	public int getValue() {
		return value;
	}
}
