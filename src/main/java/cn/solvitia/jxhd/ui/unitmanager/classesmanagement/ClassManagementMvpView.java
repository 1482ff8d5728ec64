/*
 * Lists the callbacks the class-management presenter makes into its screen: class names as a
 * string array, class or organization rows as maps keyed by field name, one unit's details, and
 * request failures.
 */
package cn.solvitia.jxhd.ui.unitmanager.classesmanagement;

import cn.solvitia.base.commons.ui.base.MvpView;

import java.util.List;
import java.util.Map;

public interface ClassManagementMvpView extends MvpView {
	void setClassUnitArray(String[] unitArray);
	
	void setClassUnitList(List<Map<String, Object>> classList);
	
	void onFailed(Throwable throwable);

	void onSuccessGetUnitInfoFromServer(Map<String, Object> map);

	void onSuccessGetOrgClassesList(List<Map<String, Object>> list);
}
