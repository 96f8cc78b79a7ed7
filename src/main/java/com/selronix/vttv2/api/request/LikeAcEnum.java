/*
 * Two like actions, each carrying a code and a description; getEnum maps a code string back to its
 * constant.
 */
package com.selronix.vttv2.api.request;

public enum LikeAcEnum {
	up("up", "赞"),
	down("down", "踩");
	
	
	private String code = null;
	private String desc = null;
	LikeAcEnum(String code, String desc) {
		this.code = code;
		this.desc = desc;
	}
	
	
	
	/**
	 * Exact, case-sensitive match: "down" gives down, null gives null, and "Up" throws
	 * IllegalArgumentException.
	 */
	public static LikeAcEnum getEnum(String code) {
		if (code == null) {
			return null;
		}
		for (LikeAcEnum e : values()) {
			if (e.code.equals(code)) {
				return e;
			}
		}
		
		throw new IllegalArgumentException("No enum code '" + code + "'. " + LikeAcEnum.class);
	}

	public String getCode() {
		return code;
	}

	public String getDesc() {
		return desc;
	}

	public String getName() {
		return super.name();
	}
	
	
}
