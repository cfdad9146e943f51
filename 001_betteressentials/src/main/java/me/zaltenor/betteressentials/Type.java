/*
 * Kinds of action Main tags onto each MainEvent it fires.
 */
package me.zaltenor.betteressentials;

public enum Type {
	KICK,
	BAN,
	CLEAR;
}
