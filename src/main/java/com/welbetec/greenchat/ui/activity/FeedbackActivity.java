/*
 * Collects free-text feedback and submits it through the presenter. A title-bar action runs
 * userFeedback, which refuses empty input and sends a FeedbackRequest. The presenter reports back
 * through feedback, which shows a success or failure toast and closes the screen only on success.
 * A text listener keeps a character counter under the field up to date.
 */
package com.welbetec.greenchat.ui.activity;

import android.widget.EditText;
import android.widget.TextView;

import app.base.BaseTitleActivity;
import app.base.bean.BaseResult;
import com.priroria.baselibs.listener.TextChangedListener;
import app.base.util.RxUtilsKt;

import com.welbetec.greenchat.R;
import com.welbetec.greenchat.contract.FeedbackContractPresenter;
import com.welbetec.greenchat.contract.FeedbackView;
import com.welbetec.greenchat.mvp.presenter.FeedbackPresenter;
import com.welbetec.greenchat.request.FeedbackRequest;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class FeedbackActivity extends BaseTitleActivity<FeedbackView, FeedbackContractPresenter> implements FeedbackView {

    @Override
    protected int attachChildLayoutRes() {
        return R.layout.activity_feedback;
    }

    @Override
    protected FeedbackContractPresenter createPresenter() {
        return new FeedbackPresenter();
    }

    @Override
    public void start() {
        setBaseTitleText(R.string.feedback_title);
        // Registers the title-bar text action that submits the form. Submission happens only
        // through this action.
        setTextOperator(
                R.string.feedback_feedback,
                new Function0<Unit>() {
                    @Override
                    public Unit invoke() {
                        FeedbackActivity.this.userFeedback();
                        return Unit.INSTANCE;
                    }
                });
        ((EditText) findViewById(R.id.feedbackContent)).addTextChangedListener(new TextChangedListener() {
            @Override
            public void onTextChangeds(CharSequence sequence, int start, int before, int count) {
                EditText editText = (EditText) FeedbackActivity.this.findViewById(R.id.feedbackContent);
                Intrinsics.checkExpressionValueIsNotNull((Object) editText, "feedbackContent");
                // The counter is recomputed from the field's full text, not from the listener's
                // count argument, which is only the number of characters changed in this edit.
                FeedbackActivity.this.setContentCount(editText.getText().toString().length());
            }
        });
    }

    private final void userFeedback() {
        EditText editText = (EditText) findViewById(R.id.feedbackContent);
        Intrinsics.checkExpressionValueIsNotNull((Object) editText, "feedbackContent");
        CharSequence text = editText.getText();
        Intrinsics.checkExpressionValueIsNotNull((Object) text, "feedbackContent.text");
        // Empty input shows a toast and sends nothing. Whitespace-only text counts as non-empty
        // and is sent.
        if (text.length() == 0) {
            RxUtilsKt.showToast(this, getString(R.string.feedback_content_empty));
            return;
        }
        EditText contentText = (EditText) findViewById(R.id.feedbackContent);
        Intrinsics.checkExpressionValueIsNotNull((Object) contentText, "feedbackContent");
        String content = String.valueOf(contentText.getText());
        // The request carries the literal "1" and the typed content. Its other three fields are
        // null.
        FeedbackRequest feedbackRequest = new FeedbackRequest("1", content, null, null, null);
        FeedbackContractPresenter mPresenter = getMPresenter();
        // With no presenter attached, the call silently does nothing and no toast appears.
        if (mPresenter != null) {
            mPresenter.sendFeedback(feedbackRequest);
        }
    }

    @Override
    public void feedback(BaseResult baseResult) {
        Intrinsics.checkParameterIsNotNull(baseResult, "bean");
        // Only result code 1900 counts as success. Any other code leaves the screen open with its
        // text intact, so the user can resubmit.
        if (baseResult.getResultCode() != 1900) {
            RxUtilsKt.showToast(this, getString(R.string.feedback_feedback_failed));
        } else {
            RxUtilsKt.showToast(this, getString(R.string.feedback_feedback_succeed));
            finish();
        }
    }

    public final void setContentCount(int count) {
        TextView textView = (TextView) findViewById(R.id.feedbackCount);
        Intrinsics.checkExpressionValueIsNotNull((Object) textView, "feedbackCount");
        // Shows the length against a fixed 200, e.g. 37 characters gives "37/200". This method
        // only displays the count.
        textView.setText(count + "/200");
    }
}
