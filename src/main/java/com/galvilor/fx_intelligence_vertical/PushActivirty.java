/*
 * Receives push notification extras, reads each one as a JSON string, and opens
 * TaskContnetActivity or DyeingActivity according to jumpType, then finishes. It returns layout id
 * 0 and a null presenter, so its only work happens in initData.
 */
package com.galvilor.fx_intelligence_vertical;

import android.os.Bundle;
import android.util.Log;

import cn.droidlover.xdroidmvp.mvp.XActivity;

import com.galvilor.fx_intelligence_vertical.ui.home.DyeingActivity;
import com.galvilor.fx_intelligence_vertical.ui.home.TaskContnetActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class PushActivirty extends XActivity {

    @Override
    public int getLayoutId() {

        return 0;
    }

    @Override
    public Object newP() {
        return null;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        Bundle bundle = getIntent().getExtras(); //Bundle中可含有多个键值对
        if(null != bundle){
            // Each key is tried in turn. An extra that is not JSON, or that lacks jumpID or
            // jumpType, throws JSONException; the exception is only printed and the loop moves on
            // to the next key.
            for(String key:bundle.keySet()){
                String message = bundle.getString(key); //获取到返回的通知内容
                Log.e("device", message);
                try {
                    JSONObject jsonObject = new JSONObject(message);
                    String jumpID = jsonObject.getString("jumpID");
                    String jumpType = jsonObject.getString("jumpType");
                    Log.e("device", jumpID+jumpType);
                    // Example: {"jumpID":"7","jumpType":"plan",...} also needs plantype and
                    // gongxu, or it throws before finish is reached. Any jumpType other than
                    // gendan or plan opens nothing but still finishes.
                    if(jumpType.equals("gendan")){
                        TaskContnetActivity.start(context, jumpID);
                    }else if (jumpType.equals("plan")){
                        String plantype = jsonObject.getString("plantype");
                        String gongxu = jsonObject.getString("gongxu");
                        DyeingActivity.start(context, jumpID, plantype, gongxu);
                    }
                    finish();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
