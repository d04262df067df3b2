/*
 * Copies one page of a list into a new list, and treats any page below 1 as page 1.
 */
package fr.galdedex.zauctionhouse.zcore.utils;

import java.util.ArrayList;
import java.util.List;

/**
 * Cuts a list in pages, the first page being 1.
 */
public class Pagination<T> {

	public List<T> paginate(List<T> list, int size, int page) {
		List<T> result = new ArrayList<>();
		if (page <= 0)
			page = 1;
		// Page 3 of size 10 starts at index 20. A start past the end adds nothing.
		int start = (page - 1) * size;
		int end = Math.min(start + size, list.size());
		for (int index = start; index < end; index++)
			result.add(list.get(index));
		return result;
	}

}
