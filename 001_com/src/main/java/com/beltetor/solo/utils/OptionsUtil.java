package com.beltetor.solo.utils;

/**
 * Values are treated as bit sets, and null counts as 0.
 */
public class OptionsUtil {
	/**
	 * Adds option to fromOption if it is not already fully set
	 * @param fromOption
	 * @param option
	 * @return the options after adding
	 */
	public static Long addOption(Long fromOption,Long option){
		Long toOption=fromOption==null?0l:fromOption;
		Long addedOption=option==null?0l:option;
		
		// Adds only when some bit of option is missing: adding 4 to 5 leaves 5, and adding 2 to 5
		// gives 7.
		if((toOption&addedOption)!=addedOption){
			toOption|=addedOption;
		}
		return toOption;
	}

	/**
	 * Removes option from fromOption if it is fully set
	 * @param fromOption
	 * @param option
	 * @return the options after removing
	 */
	public static Long removeOption(Long fromOption,Long option){
		Long toOption=fromOption==null?0l:fromOption;
		Long removedOption=option==null?0l:option;

		// Subtracts only when every bit of option is set, so this clears exactly those bits:
		// removing 4 from 5 gives 1, and removing 2 from 5 leaves 5.
		if((toOption&removedOption)==removedOption){
			toOption-=removedOption;
		}
		return toOption;
	}

}
