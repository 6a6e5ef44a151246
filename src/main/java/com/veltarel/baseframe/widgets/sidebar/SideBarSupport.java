/*
 * Assigns each section a single index letter and orders sections by that letter. `sortSections`
 * takes each item's name, gets pinyin from CharacterParser, and stores its first letter
 * uppercased, or "#" for empty pinyin or a non-letter start. It does not reorder the list.
 * `PinyinComparator` orders by these letters, with "@" first, "#" last and A–Z alphabetically
 * between.
 */
package com.veltarel.baseframe.widgets.sidebar;

import android.text.TextUtils;

import java.util.Comparator;
import java.util.List;

public class SideBarSupport {
	//字符比较
	public static  class PinyinComparator implements Comparator {
		@Override
		public int compare(Object lhs, Object rhs) {
			return compareSections((SectionSupport)lhs,(SectionSupport)rhs);
		}
		public int compareSections(SectionSupport o1, SectionSupport o2) {
			// 相同分组视为相等，保证比较结果一致
			if (o1.getSortLetter().equals(o2.getSortLetter())) {
				return 0;
			}
			// Equal letters returned earlier, so here "@" on the left or "#" on the right always
			// ranks the left item first.
			if (o1.getSortLetter().equals("@") || o2.getSortLetter().equals("#")) {
				return -1;
			} else if (o1.getSortLetter().equals("#") || o2.getSortLetter().equals("@")) {
				return 1;
			} else {
				return o1.getSortLetter().compareTo(o2.getSortLetter());
			}
		}
	}
	public static interface SectionSupport {
		/**
		 * 返回此类的分组字母
		 */
		public String getSortLetter();
		public void setSortLetter(String sortLetter);
		/**
		 * 字符串用于查找
		 */
		public String getName();
	}
	public static void sortSections(List<? extends SectionSupport> sectionSupports){
		CharacterParser characterParser = CharacterParser.getInstance();
		for(SectionSupport countries: sectionSupports){
			String pinyin = characterParser.getPinyin(countries.getName());
			if (TextUtils.isEmpty(pinyin)) {
				countries.setSortLetter("#");
			} else {
				// For example, pinyin "beijing" gives "B", while a leading digit fails the A–Z
				// check below and gets "#".
				String sortString = pinyin.substring(0, 1).toUpperCase();
				if (sortString.matches("[A-Z]")) {
					countries.setSortLetter(sortString.toUpperCase());
				} else {
					countries.setSortLetter("#");
				}
			}
		}
	}
}
