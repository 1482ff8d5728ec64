/*
 * Wraps a list of LockerCabinetUsed records, storing and returning the same list reference without
 * copying.
 */
package com.solvitia.nm.campus.entity.locker;

import java.util.List;

public class LockerCabinetUsedList {
	List<LockerCabinetUsed> resultList;

	public List<LockerCabinetUsed> getResultList() {
		return resultList;
	}

	public void setResultList(List<LockerCabinetUsed> resultList) {
		this.resultList = resultList;
	}
}
