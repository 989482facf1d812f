/*
 * Runs on a worker to turn a response stream into a delivered result. The stream is read into
 * text, and a ServiceResponse header is filled as a side effect. For act 2 replies whose code is
 * neither 1001 nor 2, success is decoded into the JSON, array or raw form the callback's listener
 * expects, and any other code or decode failure is reported as a server error. Every other reply
 * is posted as a success message to the callback's handler, carrying the act, the code and the raw
 * text, for RequestHelper-style handlers to interpret.
 */
package com.nd.dianjin.webservice;

import android.os.Message;

import com.nd.dianjin.utility.LogUtil;

import java.io.ByteArrayInputStream;
import java.io.InputStream;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class ResponseTask implements Runnable {
  private final InputStream stream;
  private BusinessProcess.ConnectionCallback callback;

  ResponseTask(BusinessProcess.ConnectionCallback callback, InputStream stream) {
    this.callback = callback;
    this.stream = stream;
  }  

  @Override
  public final void run() {
    ServiceResponse responseHead = new ServiceResponse();
    // This call also fills responseHead, so it must run before the act or error code is read.
    String responseText = BusinessProcess.convertStreamToString(stream, responseHead);   
    LogUtil.d("BusinessProcess", "responseText-->"+responseText);
    LogUtil.d("BusinessProcess", "responseHead.getResponErrorCode() ="+responseHead.getResponErrorCode());
    // Codes 1001 and 2 are excluded here because they need session handling, so they go to the
    // handler path even for act 2.
    if(2==responseHead.getAct() &&(responseHead.getResponErrorCode() != 1001 && responseHead.getResponErrorCode() !=2))
    {     
      if (responseHead.getResponErrorCode() == 0) {
    	LogUtil.d("BusinessProcess","另外一条路");
      try {
        // The listener is cast to the type that matches responseType; a mismatch between the two
        // would throw ClassCastException.
        switch (callback.responseType) {
          case JSONObject: {           
        	  LogUtil.d("BusinessProcess","responseHead.getResponErrorCode() == DianjinConst.ERROR_NONE");
            ((BusinessProcess.JSONObjectResponseListener) callback.listener).onResponse(new JSONObject(responseText));
            break;
          }
          case JSONArray: {
        	 
            ((BusinessProcess.JSONArrayResponseListener) callback.listener).onResponse(new JSONArray(responseText));
            break;
          }
          case Raw: {
            ((BusinessProcess.RawResponseListener) callback.listener).onResponse(new ByteArrayInputStream(responseText.getBytes()));
            break;
          }

          // An unmatched type reaches the return below, so the listener gets nothing and no error
          // is reported.
          default:

        }
        // The method returns only when decoding and delivery succeeded; JSON or server exceptions
        // fall through to the error report.
        return;
      } catch (JSONException e) {
        e.printStackTrace();
      } catch (BusinessProcess.ServerResponseException e) {
        e.printStackTrace();
      }
      }
      // Reached for nonzero act 2 codes and for failed decoding of a successful reply.
      callback.onError(ConnectionWrapper.ErrorType.Server);
    }
    else {
        LogUtil.d("BusinessProcess", "sendSuccessMessage这条路");
        // The message comes from the callback's own handler, and arg1 and arg2 carry the act and
        // error code that RequestHelper switches on.
        Message msg=callback.handler.obtainMessage();
        msg.what = BusinessProcess.SUCCESS;
        msg.arg1 = responseHead.getAct();
        msg.arg2 = responseHead.getResponErrorCode();
        msg.obj=responseText;
        BusinessProcess.sendSuccessMessage(callback.handler, msg);   
    }
  }
}
