/*
 * Plain holder for one skill's display values: name, description, mana cost, cooldown and a list
 * of detail lines. Each setter stores the value as given, and each getter returns it unchanged.
 */
package com.brivolio.android.dota2vad.hero;

import java.util.ArrayList;

public class SkillInfo {
	private String name;
	private String description;
	private String manaCost;
	private String cooldown;
	/**
	 * A raw list. The adapter reads each entry as a CharSequence, so it is expected to contain
	 * strings.
	 */
	private ArrayList details;

	public String getName() {
		return name;
	}

	public void setName(final String name) {
		this.name = name;
	}

	/**
	 * The caller's list is stored itself, so later changes to that list show through getDetails.
	 */
	public void setDetails(final ArrayList details) {
		this.details = details;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(final String description) {
		this.description = description;
	}

	public String getManaCost() {
		return manaCost;
	}

	public void setManaCost(final String manaCost) {
		this.manaCost = manaCost;
	}

	public String getCooldown() {
		return cooldown;
	}

	public void setCooldown(final String cooldown) {
		this.cooldown = cooldown;
	}

	public ArrayList getDetails() {
		return details;
	}

}
