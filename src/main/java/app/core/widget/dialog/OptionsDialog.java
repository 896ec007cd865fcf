/*
 * On submit, builds a feedback parameter map from the checked reason, the trimmed note and the two
 * episode ids, sends it through ApiClient's sendFeedback and shows a toast with the outcome. The
 * dialog closes only when both the request and the server's result code succeed, so a failure
 * leaves it open for another try.
 */
package app.core.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.blankj.utilcode.util.ToastUtils;
import com.renlelia.beans.BaseBean;
import com.solvetia.R;

import java.util.HashMap;
import java.util.Map;

import core.app.data.ApiCallback;
import core.app.data.ApiClient;
import lib.app.util.AppSettings;

/**
 * Reports a problem with the episode: the reason (type 1 to 4) and a note go to the feedback.
 */
public class OptionsDialog extends Dialog {
    public OptionsDialog(Activity activity, int vodId, int vodMapId) {
        super(activity);
        setContentView(R.layout.dialog_options);
        RadioGroup reasons = findViewById(R.id.rg_reason);
        EditText note = findViewById(R.id.et_content);
        findViewById(R.id.tv_submit).setOnClickListener(v -> {
            RadioButton reason = findViewById(reasons.getCheckedRadioButtonId());
            Map<String, Object> params = new HashMap<>();
            // The type is the checked button's position in the group plus one: the first button
            // sends 1 and the fourth sends 4.
            params.put("type", reasons.indexOfChild(reason) + 1);
            // The content puts the reason's label first, then one space, then the note with its
            // outer whitespace removed.
            params.put("content", reason.getText() + " " + note.getText().toString().trim());
            params.put("vod_id", vodId);
            params.put("vod_map_id", vodMapId);
            // This dialog sends no picture, so img is always empty.
            params.put("img", "");
            ApiClient.getInstance().sendFeedback(params).subscribe(new ApiCallback<BaseBean>() {
                @Override
                public Class<BaseBean> getResponseClass() {
                    return BaseBean.class;
                }

                @Override
                public void onFinish(boolean isSuccess, BaseBean bean, Throwable e) {
                    // The short-circuit keeps bean from being read when the request itself failed.
                    boolean sent = isSuccess && AppSettings.INSTANCE.isSuccess(bean.getCode());
                    ToastUtils.showShort(sent ? "反馈成功" : "反馈失败");
                    if (sent) {
                        dismiss();
                    }
                }
            });
        });
    }
}
