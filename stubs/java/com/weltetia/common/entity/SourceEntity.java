package com.weltetia.common.entity;

import java.io.Serializable;

/**
 * Stand-in for the host's tag of where a product page was opened from.
 */
public class SourceEntity implements Serializable {
	public final String sourceType;
	public final String sourceValue;

	public SourceEntity(String sourceType, String sourceValue) {
		this.sourceType = sourceType;
		this.sourceValue = sourceValue;
	}
}
