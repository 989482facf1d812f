/*
 * Builds one page of the app-list request and turns the server's JSON reply into AppInfo objects.
 * The page start and length are added to the common parameters, then serialized, 3DES-encrypted
 * and Base64-encoded by getEncryptData. The page number, page size and refresh flag must be set
 * before that call or before the reply is parsed. parseComplexData parses the reply, puts
 * installed apps first and merges the page into the static allAppInfoList shared by every
 * instance. It then sends a success message carrying the server's total count.
 */
package com.nd.dianjin.webservice;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.nd.dianjin.secret.Base64Helper;
import com.nd.dianjin.secret.Des3Helper;
import com.nd.dianjin.utility.AppInfo;
import com.nd.dianjin.utility.AppManager;
import com.nd.dianjin.utility.LogUtil;

import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;
import java.util.ArrayList;
import java.util.List;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GetAppListRequest extends AbstractServiceRequest {
  /**
   * Static and shared by every request instance, so pages accumulate here across requests until a
   * refresh replaces the old contents.
   */
  public static List<AppInfo>       allAppInfoList = new ArrayList<AppInfo>();
  /**
   * Overwritten by every parsed reply with the server's count field, or 0 when the field is
   * absent, because optInt defaults to 0.
   */
  public static int                 totalCount     = 0;
  private int                       pageNum;
  private int                       pageSize;
  /**
   * One-shot flag that parseComplexData reads and then clears, so each refresh affects only the
   * next reply.
   */
  private boolean                   refresh        = false;

  /**
   * Set by cancelRequest and reported by isCancel; nothing in this class sets it back to false.
   */
  private boolean cancelled =false;						

	public void cancelRequest(){cancelled = true;}
	public boolean isCancel(){return cancelled;}
  public int getPageSize() {
    return pageSize;
  }

  public void setPageSize(int pageSize) {
    this.pageSize = pageSize;
  }

  public int getPageNum() {
    return pageNum;
  }

  public void setPageNum(int pageNum) {
    this.pageNum = pageNum;
  }

  public void setRefresh(boolean refresh) {
    this.refresh = refresh;
  }

  public GetAppListRequest(Context context) {
    super(context);
  }

  /**
   * The answer depends only on the activation time being nonzero: an app the server never reported
   * as activated gives 0 and so false.
   */
  public static boolean isAppInstalledFromDianjin(Context context, AppInfo info) {
    return info.getActivationTime() != 0L;
  }

  /**
   * Adds the page start and length to the caller's parameter object, which is modified in place,
   * then returns the JSON text's bytes in the platform default charset; a JSONException returns
   * null instead.
   */
  private byte[] buildRequestBytes(JSONObject commonParams) {
    try {
      commonParams.put("start", this.getPageNum());
      commonParams.put("len", this.getPageSize());
    } catch (JSONException e) {
		LogUtil.e("getAppListRequest",e.toString());
		return null;
    }
    return commonParams.toString().getBytes();
  }

  @Override
  public byte[] getEncryptData() throws InvalidAlgorithmParameterException, InvalidKeyException,
    NoSuchAlgorithmException, InvalidKeySpecException, BadPaddingException,
    IllegalBlockSizeException, NoSuchPaddingException {
    // Order matters: the parameters are serialized, then encrypted, then Base64-encoded, and the
    // Base64 text is returned as bytes.
    return Base64Helper.encode(Des3Helper.Des3Encrypt(this.buildRequestBytes(generateCommonParameters())))
      .getBytes();
  }

  @Override
  public void parseComplexData(JSONObject json, Handler handler) {
    // Collects only this reply's apps; they are merged into the shared list after the loop.
    List currentList = new ArrayList();
    totalCount = json.optInt("count");
    JSONArray appInfos;
    LogUtil.i("sort=", String.valueOf(json.optInt("sort")));
    try {
      // A reply with no "list" array makes appInfos null, so the length call throws and the catch
      // below ends parsing with whatever was collected so far.
      appInfos = json.optJSONArray("list");
      for (int i = 0; i < appInfos.length(); ++i) {
        AppInfo appInfo = new AppInfo();
        JSONObject appJson = appInfos.getJSONObject(i);
        LogUtil.d("getAppListRequest", "appinfos=" + appJson);
        appInfo.setId(appJson.optInt("app_id"));
        appInfo.setPackageName(appJson.optString("app_key"));
        appInfo.setName(appJson.optString("app_name").trim());
        appInfo.setVersion(appJson.optString("app_version"));
        appInfo.setUpdateTime(appJson.optString("app_time"));
        appInfo.setDesc(appJson.optString("app_desc"));
        appInfo.setDetail(appJson.optString("app_detail"));
        appInfo.setDownloadUrl(appJson.optString("app_package"));
        appInfo.setIconUrl(appJson.optString("app_icon"));
        appInfo.setSize(appJson.optInt("app_size"));
        appInfo.setMoneyName(appJson.optString("dev_money_name"));
        appInfo.setMoneyUnit(appJson.optString("dev_money_unit"));
        appInfo.setOperate(appJson.optString("operate"));
		appInfo.setMoney((float)appJson.optDouble("app_money"));
        appInfo.setGrade(appJson.optInt("app_grade"));
		appInfo.setActivationTime(appJson.optLong("active_time"));
		// Only the value 1 enables sign-in; a missing field reads as 0 and gives false.
		appInfo.setCanSignIn(appJson.optInt("adv_signin")==1);
		appInfo.setSigninMoney(appJson.optLong("adv_signin_money"));
		appInfo.setSigninTime(appJson.optLong("signin_time"));
		appInfo.setFirstActiveTime(appJson.optLong("first_active"));
		// Extra logging runs only for apps with a nonzero first-active time whose name contains
		// one of two fixed substrings; it changes no data.
		if(appInfo.getFirstActiveTime()!=0&&(appInfo.getName().contains("安卓市场")||(appInfo.getName().contains("丁丁优惠"))))
		{
			LogUtil.d("active1","firstactivetime---->"+appInfo.getFirstActiveTime());
			LogUtil.d("active1",appInfo.getName()+"--activetime="+appJson.optLong("active_time"));
		}
		LogUtil.d("getAppListRequest","signintime--->"+appInfo.getSigninTime());
      // 已安装的程序放在列表最前面
      if (!AppManager.isAppInstalled(context, appInfo.getPackageName()))
      {
        // Apps that are not installed keep the server's order at the end of the list.
        currentList.add(currentList.size(), appInfo);
      } else {
        // Installed apps go to index 0, so they come first but in reverse arrival order: installed
        // A then installed B ends up as B, A, followed by the rest.
        currentList.add(0, appInfo);
      }
      }

    } catch (Exception e) {
      // Parse errors are only logged, so the merge and the success message below still run, even
      // for an empty or partial page.
      LogUtil.e("getAppListRequest","appList JSON Parse Error");
    }
    // A refresh replaces the earlier contents instead of appending to them.
    if (refresh) {
      refresh = false;
      List previousList = new ArrayList();
      previousList.addAll(allAppInfoList);
      // The new page is appended first, and then every entry equal to one of the old entries is
      // removed. What remains is the new page, minus any item that equals an earlier one.
      allAppInfoList.addAll(currentList);
      allAppInfoList.removeAll(previousList);
    } else {
      allAppInfoList.addAll(currentList);
    }
    	// Runs only after the shared list has been updated, so it sees the merged contents.
    	AppManager.judgeAdListInstallState(context);
       // With arg1 2 and arg2 0, this message matches the branch of RequestHelper.handleResponse
       // that hands obj straight to the listener.
       Message msg = Message.obtain();
    msg.what = BusinessProcess.SUCCESS;
    msg.arg1 = 2;
    msg.arg2 = 0;
    // obj is the Integer total count, not the list; callers read the list from allAppInfoList.
    msg.obj = totalCount;
    BusinessProcess.sendSuccessMessage(handler, msg);
  }

}
