/*
 * Shows one question and its answer at a time. initView loads two parallel string arrays from
 * resources and shows entry 0. Tapping the question opens a list of all questions, and a choice
 * sets both texts from the same index. setupActivityComponent builds the Dagger component that
 * injects the QaPresenter.
 */
package com.dradetix.android.mvp.ui.activity;

import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.dradetix.android.contract.ProfileView;
import com.dradetix.android.di.DaggerQaComponent;
import com.dradetix.android.di.QaActivityComponent;
import com.dradetix.android.mvp.presenter.QaPresenter;
import com.dradetix.baseproject.base.BaseActivity;
import com.collecting.audiohelper.R;
import com.jess.arms.di.component.AppComponent;

public class QaActivity extends BaseActivity<QaPresenter> implements ProfileView {

    /**
     * questions and answers are matched by position. answers needs at least as many entries as
     * questions, and both must be non-empty for initView.
     */
    private String[] questions;
    private String[] answers;
    private AlertDialog dialog;

    @BindView(R.id.tv_question)
    TextView mTvQuestion;
    @BindView(R.id.tv_answer)
    TextView mTvAnswer;


    private void showQuestionDialog() {
        // Created once and reused. The builder captures the questions array, so initView must run
        // before the first tap.
        if (dialog == null) {
            dialog = new AlertDialog.Builder(this)
                    .setItems(questions, (dialog, which) -> {
                        mTvQuestion.setText(questions[which]);
                        mTvAnswer.setText(answers[which]);
                    }).create();
        }
        dialog.show();
    }

    @Override
    protected void initData() {
        mTvQuestion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showQuestionDialog();
            }
        });
    }

    @Override
    protected void initView() {
        questions = getResources().getStringArray(R.array.question);
        answers = getResources().getStringArray(R.array.answer);
        mTvQuestion.setText(questions[0]);
        mTvAnswer.setText(answers[0]);
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        // The component receives the app-wide component and this activity, then injects into the
        // activity.
        QaActivityComponent.Builder builder = DaggerQaComponent.builder();
        builder.appComponent(appComponent);
        builder.qaModule(QaActivity.this);
        builder.build().inject(QaActivity.this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_qa;
    }

    @Override
    protected int getTitleResId() {
        return R.string.comm_qa;
    }
}
