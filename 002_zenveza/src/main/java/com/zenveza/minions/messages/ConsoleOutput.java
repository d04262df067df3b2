/*
 * Writes plugin messages to standard output with a severity tag and a fixed plugin prefix, after
 * translating '&' colour codes. The count overloads repeat the same line count times, and a count
 * of zero or less prints nothing.
 */
package com.zenveza.minions.messages;

public class ConsoleOutput {

	/**
	 * Placed after the severity tag on info, warn and debug lines, but not on log lines.
	 */
	private static String prefix = "(ZenveZa-Minions) ";
	
	public static void info(String message) {
		System.out.println(Messages.util().addColor("[ Information ] " +  prefix + message));
	}
	public static void info(String message, Integer count) {
		for(int i = 1; i <= count ;i++) {
			System.out.println(Messages.util().addColor("[ Information ] " +  prefix + message));
		}
	}
	
	public static void warn(String message) {
		System.out.println(Messages.util().addColor("[ Warning ] " +  prefix + message));
	}
	public static void warn(String message, Integer count) {
		for(int i = 1; i <= count ;i++) {
			System.out.println(Messages.util().addColor("[ Warning ] " +  prefix + message));
		}
	}
	
	public static void debug(String message) {
		System.out.println(Messages.util().addColor("[ Debug (Report to author) ] "+ prefix +  message));
	}
	
	/**
	 * Prints the message with neither a tag nor the prefix.
	 */
	public static void log(String message) {
		System.out.println(Messages.util().addColor(message));
	}
	
	public static void log(String message, Integer count) {
		for(int i = 1; i <= count ;i++) {
			System.out.println(Messages.util().addColor(message));
		}
	}
}
