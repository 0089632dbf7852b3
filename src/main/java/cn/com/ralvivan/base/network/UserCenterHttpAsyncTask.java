/*
 * Sends one string as an HTTP POST on a background thread and reports the outcome to an
 * HttpReqListener. onPreExecute fires onReqStart on the calling thread. doInBackground posts the
 * first parameter through OkHttpManager to the URL from RequestConst. onPostExecute routes
 * non-blank text to onReqSucceeded and anything else to onReqError. Like any AsyncTask, an
 * instance can be executed only once.
 */
package cn.com.ralvivan.base.network;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.AsyncTask;

import cn.com.ralvivan.base.constant.RequestConst;
import cn.com.ralvivan.usercenter.utils.LogUtil;

//*****************************************************
// HTTP Async Task
//*****************************************************
@SuppressLint("NewApi")
public class UserCenterHttpAsyncTask extends
        AsyncTask<String, Integer, String>
{
    private static final String TAG = "UserCenterHttpAsyncTask";
    /**
     * Read once when the task is constructed, so every callback reports the same URL.
     */
    private String mUrl = RequestConst.getURL();
    private HttpReqListener listener;
    private int operType;
    private Context mContext;
    private OkHttpManager okhttpManager;

    public UserCenterHttpAsyncTask(int operType, HttpReqListener listener, Context context)
    {
        this.listener = listener;
        this.operType = operType;
        this.mContext = context;
        if (okhttpManager == null){
            okhttpManager = new OkHttpManager(context);
        }

    }

    /*
     * (non-Javadoc)
     * @see android.os.AsyncTask#onPreExecute()
     */
    @Override
    protected void onPreExecute()
    {
        super.onPreExecute();
        if (listener != null)
        {
            listener.onReqStart(operType);
        }
    }

    /*
     * (non-Javadoc)
     * @see android.os.AsyncTask#onProgressUpdate(Progress[])
     */
    @Override
    protected void onProgressUpdate(Integer... values)
    {
        super.onProgressUpdate(values);
    }

    /*
     * (non-Javadoc)
     * @see android.os.AsyncTask#doInBackground(Params[])
     */
    @Override
    protected String doInBackground(String... params)
    {
        String response = "";
        LogUtil.e(TAG, "url： " + mUrl);
        // Only the first execute argument is sent, and execute must be given at least one.
        String message = params[0];

        LogUtil.e(TAG, "request msg： " + message);

        try
        {
            // On any exception response stays "", and onPostExecute reports that as an error.
            response = okhttpManager.postStr(mUrl, message);

            LogUtil.e(TAG, "http dir_result response： " + response);
        }
        catch (Exception e)
        {
            e.printStackTrace();

        }

        return response;
    }

    @Override
    protected void onPostExecute(String result)
    {
        super.onPostExecute(result);

        if (listener != null)
        {
            // A whitespace-only reply such as "  " trims to length 0 and is treated like a failed
            // request.
            if (result != null && !"".equals(result)
                    && result.trim().length() != 0)
            {

                listener.onReqSucceeded(operType, mUrl, result);
            }
            else
            {
                // Errors report operType 0 and a fixed user-facing message, not the exception text
                // from the request.
                listener.onReqError(0, mUrl, "网络连接不上或服务器异常！");

            }
        }
    }

}
