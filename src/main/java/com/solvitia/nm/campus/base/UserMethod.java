/*
 * Holds the app-wide login state and the cached phone book as static fields, and offers helpers
 * over them. The phone book has two group lists, class and unit, guarded by a one-permit
 * semaphore: each locked method gets the permit through lockPhoneBook and gives it back in a
 * finally block. Lookups search the class list first and the unit list only if nothing was found
 * there, and they return clones, so callers cannot change the cache through the result.
 * hybridUserInfo turns the logged-in user and device data into a Base64 string that
 * HybridJavaScriptInterface hands to page script.
 */
package com.solvitia.nm.campus.base;

import android.app.Activity;
import android.content.Context;

import com.solvitia.nm.campus.constant.ClasszoneConstans;
import com.solvitia.nm.campus.entity.hybrid.UserInfoProt;
import com.solvitia.nm.campus.entity.onlineclass.ZaixiankechengBean;
import com.solvitia.nm.campus.entity.phonebook.PhoneBookGroupBean;
import com.solvitia.nm.campus.entity.phonebook.PhoneBookItemBean;
import com.solvitia.nm.campus.entity.user.UserBean;
import com.solvitia.nm.campus.entity.user.YBT_GetUserGroupResult;
import com.solvitia.nm.campus.utils.AppLogger;
import com.solvitia.nm.campus.utils.Base64Encoder;
import com.solvitia.nm.campus.utils.SharePrefUtil;
import com.solvitia.nm.campus.utils.SysUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Semaphore;

public class UserMethod {
	/**
	 * One permit, so at most one locked phone-book method at a time may read or change the two
	 * group lists.
	 */
	public final static Semaphore semp = new Semaphore(1);
	/**
	 * Activities tracked through addActivity/delActivity so that delAllActivity can finish them
	 * all at once.
	 */
	public static List<Activity> g_acList = new ArrayList<Activity>();
    public static boolean g_brefreshMainPager = false;
    public static String Key_LoginAccoundId = "login_accoundId";
    public static String Key_LoginUser = "login_name";
    public static String Key_password = "lgin_pswd";
    public static String Key_webId = "login_webid";
    public static String Key_LoginError = "login_Error";
    public static String Key_class_md5Verifi="Key_class_md5Verifi";
    public static String Key_unit_md5Verifi="Key_unit_md5Verifi";
    public static String pwdModifyFlag = "0";
    public static ZaixiankechengBean.JsonResultBean.UserInfoBean zaixiankechenguserInfo;
    /**
     * Can be null after clearLoginUser; getNoticeName and getUsername check for this, and
     * hybridUserInfo replaces it with an empty bean.
     */
    public static UserBean loginUserInfo = new UserBean();
    public static String sdkToken;
    public static String gt_clientId;

    public static void setLoginError(Context context, boolean isError) {
        SharePrefUtil.saveBoolean(context, Key_LoginError, isError);
    }

    /**
     * Returns "" when no user is loaded; otherwise it reads the teacher name from the user's basic
     * data.
     */
    public static String getNoticeName(Context context) {
        if(loginUserInfo == null)return "";
        return loginUserInfo.getBasicData().getTeacherName();
    }

    public static void clearLoginUser()
    {
    	loginUserInfo = null;
    }

    public static void addActivity(Activity activity) {
        g_acList.add(activity);
    }
    public static void delActivity(Activity activity) {
        g_acList.remove(activity);
    }

    /**
     * Finishes every tracked Activity and then empties the list, so later calls start from an
     * empty list.
     */
    public static void delAllActivity() {
        for (Activity a : g_acList) {
            a.finish();
        }
        g_acList.clear();
    }

    /**
     * Puts empty strings in the saved password, web id and "XXT_PSPT" and sets the class zone id
     * to 0; the setUsername(null, null) call leaves the cached name unchanged.
     */
    public static void resetLoginUser(Context context) {
        SharePrefUtil.saveClasszone_qun_id(context, ClasszoneConstans.CLASSZONE_ID, 0);
        SharePrefUtil.saveString(context, Key_password, "");
        SharePrefUtil.saveString(context, Key_webId, "");
        SharePrefUtil.saveString(context, "XXT_PSPT", "");
        setUsername(null, null);
    }
    
    /**
     * If interrupted while waiting, it still takes the permit without interruption before
     * rethrowing, so the caller's finally block always releases a permit it holds and the count
     * stays at one.
     */
    private static void lockPhoneBook() throws InterruptedException {
        try {
            semp.acquire();
        } catch (InterruptedException e) {
            semp.acquireUninterruptibly();
            throw e;
        }
    }

    /**
     * Empties every group's member list in place before dropping the lists, so a list taken
     * earlier through getPhoneBookPtr also sees the groups and members gone.
     */
    public  static void clearPhoneBookList()
    {
    	
    	try
    	{
    		lockPhoneBook();
    	if(getPhonebookClassList() != null)
    	{
	    	for(PhoneBookGroupBean phonebookClassBean : getPhonebookClassList())
	    	{
	    		phonebookClassBean.getMember_list().removeAll(phonebookClassBean.getMember_list());
	    		phonebookClassBean.getMember_list().clear();
	    		
	    	}
	    	getPhonebookClassList().clear();
    	}
    	if(getPhonebookUnitList() != null)
    	{
	    	for(PhoneBookGroupBean phonebookUnitBean : getPhonebookUnitList())
	    	{
	    		phonebookUnitBean.getMember_list().removeAll(phonebookUnitBean.getMember_list());
	    		phonebookUnitBean.getMember_list().clear();
	    	}
	    	getPhonebookUnitList().clear();
    	}
    	// After this both lists are null, which the null-checking lookups treat as "not found" and
    	// the clone methods turn into a null result.
    	setPhonebookClassList(null);
    	setPhonebookUnitList(null);
    	}catch(InterruptedException e)
    	{
    		e.printStackTrace();
    	}finally{
    		semp.release();
    	}
    }

    
    
    /**
     * Same in-place emptying as clearPhoneBookList, but only for the class list; the unit list is
     * kept.
     */
    public static void superClearPhoneBookClassList()
    {
    	try
    	{
    		lockPhoneBook();
    	
    	if(getPhonebookClassList() != null)
    	{
	    	for(PhoneBookGroupBean phonebookClassBean : getPhonebookClassList())
	    	{
	    		phonebookClassBean.getMember_list().removeAll(phonebookClassBean.getMember_list());
	    		phonebookClassBean.getMember_list().clear();
	    		
	    	}
	    	getPhonebookClassList().clear();
    	}
    	setPhonebookClassList(null);
    	}catch(InterruptedException e)
    	{
    		e.printStackTrace();
    	}finally{
    		semp.release();
    	}
    	
    }
    
    /**
     * Unit-list part of clearPhoneBookList; the class list is kept.
     */
    public static void superClearPhoneBookUnitList()
    {
    	try
    	{
    		lockPhoneBook();
    	if(getPhonebookUnitList() != null)
    	{
	    	for(PhoneBookGroupBean phonebookUnitBean : getPhonebookUnitList())
	    	{
	    		phonebookUnitBean.getMember_list().removeAll(phonebookUnitBean.getMember_list());
	    		phonebookUnitBean.getMember_list().clear();
	    	}
	    	getPhonebookUnitList().clear();
    	}
    	setPhonebookUnitList(null);
    	}catch(InterruptedException e)
    	{
    		e.printStackTrace();
    	}finally{
    		semp.release();
    	}
    	
    }
    
    public static synchronized void setQun2Db(Context context, YBT_GetUserGroupResult result) {
    	if(result == null) return;
    	YBT_GetUserGroupResult.Group_list_Struct  retQunlist = result.qunlist;
    	if(retQunlist == null) return;
    	List<YBT_GetUserGroupResult.Qun_Struct> datas = retQunlist.qunDatas;
    	if(datas == null) return;
    	int size = datas.size();
    	if(size == 0) return;
    	return;
    }

    /**
     * The name is read from the mobile of the current user each time; if loginUserInfo is null the
     * exception is caught, and a null or empty result gives "default".
     */
    public static String getUsername() {
        try {
            username = loginUserInfo.getMobile();
        }catch (Exception e){
            e.printStackTrace();
            username = null;
        }
        if (username!=null&&username.length()>0) {
            return username;
        } else {
            return "default";
        }
    }

    /**
     * Null and "default" are ignored, so the cached name keeps its old value; any other string
     * replaces it.
     */
    public static void setUsername(Context context, String uName) {
        if (uName != null) {
            if ("default".equals(uName)) {

            } else {
                username = uName;
            }
        }
    }
    private static String username;

    /**
     * Both lists are only replaced or read through the accessors below; the locked methods also
     * change their contents in place.
     */
    private static List<PhoneBookGroupBean> mPhonebookClassList;// 通信录班级列表--本网
    private static List<PhoneBookGroupBean> phonebookUnitList;

    /**
     * synchronized locks on the class, which is separate from the semp permit, so this getter does
     * not wait for a method that holds the semaphore.
     */
    public static synchronized List<PhoneBookGroupBean> getPhonebookClassList() {
        return mPhonebookClassList;
    }

    public static void setPhonebookClassList(List<PhoneBookGroupBean> list) {
    	mPhonebookClassList = list;
    }
    
    public static synchronized List<PhoneBookGroupBean> getPhonebookUnitList() {
        return phonebookUnitList;
    }

    public static void setPhonebookUnitList(List<PhoneBookGroupBean> list) {
    	phonebookUnitList = list;
    }

    /**
     * Returns clones of all class groups followed by all unit groups; if either list is null, the
     * for-each throws a NullPointerException, which gives null even though the other list may be
     * set.
     */
    public static List<PhoneBookGroupBean> getPhoneBookClone() {
        List<PhoneBookGroupBean> temp = new ArrayList<PhoneBookGroupBean>();
        try {
        	lockPhoneBook();
	        for (PhoneBookGroupBean p : getPhonebookClassList()) {
	            temp.add(p.clone());
	        }
	        for (PhoneBookGroupBean p : getPhonebookUnitList()) {
	            temp.add(p.clone());
	        }
        }catch (InterruptedException e)
        {
        	e.printStackTrace();
        	return null;
        }catch(NullPointerException e)
        {
        	e.printStackTrace();
        	return null;
        }finally{
        	semp.release();
        }
        return temp;
    }

    /**
     * Runs without the semaphore and copies only references, so the result shares the cached group
     * objects; a missing list is skipped and not treated as an error.
     */
    public static List<PhoneBookGroupBean> getPhoneBookPtr() {
        List<PhoneBookGroupBean> temp = new ArrayList<PhoneBookGroupBean>();
        if(getPhonebookClassList() != null)
        {
        	temp.addAll(getPhonebookClassList());
        }
        if(getPhonebookUnitList() != null)
        {
        	temp.addAll(getPhonebookUnitList());
        }

        return temp;
    }



    /**
     * Returns clones of the class groups only; any exception, including a null list, gives null.
     */
    public static List<PhoneBookGroupBean> getPhoneBookClassClone() {
        List<PhoneBookGroupBean> temp = new ArrayList<PhoneBookGroupBean>();
        try{
	        lockPhoneBook();
	        for (PhoneBookGroupBean p : getPhonebookClassList()) {
	            temp.add(p.clone());
	        }
	     }catch(InterruptedException e)
	        {
	        	e.printStackTrace();
	        	return null;
	        }catch(Exception e)
	        {
	        	e.printStackTrace();
	        	return null;
	        }finally{
	        	semp.release();
	        }
        return temp;
    }
    /**
     * Unit-list version of getPhoneBookClassClone; any failure sets the result to null.
     */
    public static List<PhoneBookGroupBean> getPhoneBookUnitClone() {
    	List<PhoneBookGroupBean> temp = new ArrayList<PhoneBookGroupBean>();
        try
        {
        	lockPhoneBook();
        	for (PhoneBookGroupBean p : getPhonebookUnitList()) {
        		temp.add(p.clone());
        	}
        }catch(Exception e)
        {
        	e.printStackTrace();
        	temp = null;
        }finally{
        	semp.release();
        }
        return temp;
    }
    /**
     * 通过ysx id获取联系人
     * @param tid
     * @return
     */
      public static PhoneBookItemBean getYsxItemBean(String tid) {
      	// Null, empty and "0" ids are treated as no contact and return at once, without taking the
      	// lock.
      	if(tid == null || tid.length() == 0 || "0".equals(tid))return null;
      	
      	PhoneBookItemBean tempBean = null;
      	try{
      		lockPhoneBook();
      		if(getPhonebookClassList() != null)
          	{
              	for (PhoneBookGroupBean group : getPhonebookClassList()) 
              	{
                      for (PhoneBookItemBean bean : group.getMember_list()) {
                      	
                  		String idItem = "";
                  		
                  			// Uses the first non-null of connector YSX id, teacher YSX id and
                  			// connector id, else ""; a member with only teacher YSX id "55"
                  			// matches tid "55".
                  			idItem = (bean.getConnectorYsxUserId() != null ? bean.getConnectorYsxUserId() : 
                  				(bean.getTeacherYsxUserId() != null ? bean.getTeacherYsxUserId() : 
                  					(bean.getConnectorId() != null ? bean.getConnectorId() : "")));
                  		
                  		if(tid.equals(idItem))
                  		{
                  			tempBean = new PhoneBookItemBean();
                  			tempBean = bean.clone();
                  			// Leaves only the member loop; the remaining class groups are still
                  			// scanned, so a later match replaces an earlier one.
                  			break;
                  		}
                  		
                      }
                  }
      			
          		
          	}
      		// The unit list is searched only when no class-list member matched.
      		if(getPhonebookUnitList() != null && null == tempBean)
          	{
              	for (PhoneBookGroupBean group : getPhonebookUnitList()) 
              	{
                      for (PhoneBookItemBean bean : group.getMember_list()) {
                      	
                  		String idItem = "";
                  		
	                  		idItem = (bean.getConnectorYsxUserId() != null ? bean.getConnectorYsxUserId() : 
	                  			(bean.getTeacherYsxUserId() != null ? bean.getTeacherYsxUserId() : 
	                  				(bean.getConnectorId() != null ? bean.getConnectorId() : "")));
                  		
                  		if(tid.equals(idItem))
                  		{
                  			tempBean = new PhoneBookItemBean();
                  			tempBean = bean.clone();
                  			break;
                  		}
                  		
                      }
                      
                  }
          	}
      	
    	} catch (InterruptedException e) 
      	{
        	e.printStackTrace();
      	}finally{
      		semp.release();
      	}
    	
          return tempBean;
      }  
    
    
    /**
     * 通过id获取联系人
     * @param tid
     * @return
     */
      public static PhoneBookItemBean getUserItemBean(String tid) {
      	// Same flow as getYsxItemBean, but it matches on the account id alone.
      	if(tid == null || tid.length() == 0 || "0".equals(tid))return null;
      	PhoneBookItemBean tempBean = null;
      	try{
      		lockPhoneBook();
      		if(getPhonebookClassList() != null)
          	{
              	for (PhoneBookGroupBean group : getPhonebookClassList()) 
              	{
                      for (PhoneBookItemBean bean : group.getMember_list()) {
                  		if(tid.equals(bean.getAccountId()))
                  		{
                  			tempBean = new PhoneBookItemBean();
                  			tempBean = bean.clone();
                  			break;
                  		}
                  		
                      }
                  }
      			
          		
          	}
      		// Unit groups are searched only if no class group held the account.
      		if(getPhonebookUnitList() != null && null == tempBean)
          	{
              	for (PhoneBookGroupBean group : getPhonebookUnitList()) 
              	{
                      for (PhoneBookItemBean bean : group.getMember_list()) {
                  		if(tid.equals(bean.getAccountId()))
                  		{
                  			tempBean = new PhoneBookItemBean();
                  			tempBean = bean.clone();
                  			break;
                  		}
                  		
                      }
                      
                  }
          	}
      	
    	} catch (InterruptedException e) 
      	{
        	e.printStackTrace();
      	}finally{
      		semp.release();
      	}
    	
          return tempBean;
      }  
      
      
    
    /**
     * Returns a clone of the group that holds the account, or the fresh placeholder bean when none
     * does; null is returned only for a null, empty or "0" id.
     */
    public static PhoneBookGroupBean getUserGroupBean(String id) {
    	if(id == null || id.length() == 0 || id.equals("0"))return null;
		PhoneBookGroupBean bean = new PhoneBookGroupBean();
    	try{
			lockPhoneBook();
			if(getPhonebookClassList() != null)
			for(PhoneBookGroupBean g : getPhonebookClassList())
			{
				for(PhoneBookItemBean ii : g.getMember_list())
				{
					if(id.equals(ii.getAccountId()))
					{
						 bean = g.clone();
						 // Breaks only the member loop; later class groups that hold the same
						 // account replace this clone.
						 break;
					}
					
				}
			}
			// The unit search runs only while the placeholder's member list is still null, which
			// stops once a matched class group with a member list was cloned in.
			if(bean.getMember_list() == null && getPhonebookUnitList() != null)
			{
				for(PhoneBookGroupBean g : getPhonebookUnitList())
				{
					for(PhoneBookItemBean ii : g.getMember_list())
					{
						if(id.equals(ii.getAccountId()))
						{
							 bean = g.clone();
							 break;
						}
						
					}
				}
				
			}
    	}catch (InterruptedException e) 
      	{
        	e.printStackTrace();
        }finally{
      		semp.release();
      	}
		
		return bean;
	}

    public static PhoneBookItemBean getUserItemBean(String classId, String tid) {
    	// A null or "0" class id means "any group" and falls back to the single-argument search.
    	if(classId == null || "0".equals(classId))return getUserItemBean(tid);
    	if(tid == null || tid.length() == 0 || tid.equals("0"))return null;
    	PhoneBookItemBean tempBean = null;
    	try{
    		lockPhoneBook();
    		if(getPhonebookClassList() != null)
        	{
            	for (PhoneBookGroupBean group : getPhonebookClassList()) 
            	{
            		// Only groups whose unit id equals classId are searched, so the same account
            		// in another group is not found.
            		if(classId.equals(group.getunitId()))
            		{
            			for (PhoneBookItemBean bean : group.getMember_list()) {
	                		if(tid.equals(bean.getAccountId()))
	                		{
	                			tempBean = new PhoneBookItemBean();
	                			tempBean = bean.clone();
	                			break;
	                		}
                		}
            		}
                }
        	}
    		if(getPhonebookUnitList() != null && null == tempBean)
        	{
            	for (PhoneBookGroupBean group : getPhonebookUnitList()) 
            	{
            		if(classId.equals(group.getunitId()))
            		{
            			for (PhoneBookItemBean bean : group.getMember_list()) {
	                		if(tid.equals(bean.getAccountId()))
	                		{
	                			tempBean = new PhoneBookItemBean();
	                			tempBean = bean.clone();
	                			break;
	                		}
                		}
            		}
                }
        	}
    	} catch (InterruptedException e) 
      	{
        	e.printStackTrace();
      	}finally{
      		semp.release();
      	}
    	
        return tempBean;
    }

    /**
     * Builds a user-info message from the current user, device and saved client id, serializes it
     * to bytes and returns them as Base64; each field has a fallback, so only a write failure
     * gives null.
     */
    public static  String hybridUserInfo(Context context){
        String result = "";
        // Replaces a missing user with an empty bean, so the fields below fall back to 0 and ""
        // instead of failing.
        if(loginUserInfo == null){
            loginUserInfo = new UserBean();
        }
        UserInfoProt.UserInfo.Builder builder = UserInfoProt.UserInfo.newBuilder();
        try {
            // A null or non-numeric account id makes Integer.valueOf throw NumberFormatException,
            // and ucid becomes 0.
            builder.setUcid(Integer.valueOf(loginUserInfo.getAccountId()));
        }catch (NumberFormatException e){
            e.printStackTrace();
            builder.setUcid(0);
        }
        try {
            // Any exception, not only a bad number, falls back to web id 0.
            builder.setWebid(Integer.valueOf(loginUserInfo.getWebId()));
        }catch(Exception e){
            e.printStackTrace();
            builder.setWebid(0);
        }
        try {
            builder.setMobile(loginUserInfo.getMobile());
        }catch (Exception e){
            e.printStackTrace();
            builder.setMobile("");
        }
        // Entry 1 and login true are fixed here, unlike getDeviceInfo, which reports entry 0.
        builder.setEntry(1);
        builder.setApptype(0);
        builder.setVersioncode(String.valueOf(SysUtils.getVersion(context)));
        try {
            builder.setDeviceid(AppLogger.getAppDeviceId(context));
        }catch (NullPointerException e){
            e.printStackTrace();
            builder.setDeviceid("");
        }
        builder.setLogin(true);
        try {
            builder.setOsversion(android.os.Build.VERSION.RELEASE);
        }catch (NullPointerException e){
            e.printStackTrace();
            builder.setOsversion("");
        }
        builder.setDevice(android.os.Build.DEVICE);
        builder.setClientid(SharePrefUtil.getString(context, "clientid", ""));
        UserInfoProt.UserInfo userInfo = builder.build();
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        try {
            userInfo.writeTo(bos);
            result = Base64Encoder.encode(bos.toByteArray());
        } catch (IOException e) {
            // The message is written to a ByteArrayOutputStream, so this branch only covers what
            // writeTo declares.
            return null;
        }
        return result;
    }
}
