/*
 * Lists the callbacks the student and contact edit presenter makes into its screen: success for
 * add or edit, a completion signal, one error callback per operation, and the phone-number area
 * lookup result.
 */
package cn.solvitia.jxhd.ui.unitmanager.classmember.student;

import android.content.Context;

import cn.solvitia.base.commons.ui.base.MvpView;

public interface StudentInfoAddAndEditMvpView extends MvpView {

	/**
	 * The presenter passes true after adding a student and false after editing one.
	 */
	void modifyFinished(boolean isAdd);

	/**
	 * Both presenter callers pass false for flag. isAdd is true after adding contact info and
	 * false after editing it.
	 */
	void modifyContactFinished(Boolean flag, boolean isAdd);

	void onErrorAddContactInfoDealUI(Context context, Throwable e);

	void onCompleteDealUI();

	void onErrorAddStudentInfoDealUI(Context context, Throwable e);
	
	void onErrorEditStudentInfoDealUI(Context context, Throwable e);

	void onErrorEditContactInfoDealUI(Context context, Throwable e);
	
	/**
	 * 拿到手机号归属地结果
	 * @param mobileArea		手机归属地结果
	 * @param which				电话号码序号
	 */
	public void mobileAreaResult(String mobileArea, int which);
}
