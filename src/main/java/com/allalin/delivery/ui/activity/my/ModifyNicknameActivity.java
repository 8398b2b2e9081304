/*
 * Screen in which ModifyNicknamePresenter fills the nickname field through setNickname and
 * receives the edited value when save is tapped.
 */
package com.allalin.delivery.ui.activity.my;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.allalin.delivery.R;
import com.allalin.delivery.ui.activity.BaseActivity;
import com.allalin.delivery.ui.interlayer.my.ModifyNicknameInterlayer;
import com.allalin.delivery.ui.presenter.my.ModifyNicknamePresenter;

/**
 * The nickname field and its save button.
 */
public class ModifyNicknameActivity extends BaseActivity<ModifyNicknamePresenter> implements ModifyNicknameInterlayer {
    private EditText nicknameEt;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modify_nickname);
        presenter = new ModifyNicknamePresenter(this, this);
        nicknameEt = (EditText) findViewById(R.id.edt_nickname);
        closeOnBack();
        findViewById(R.id.btn_save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Leading and trailing spaces are trimmed before saving, so an all-blank entry
                // reaches the presenter as an empty string.
                presenter.saveNickname(nicknameEt.getText().toString().trim());
            }
        });
        // Runs last, after nicknameEt is assigned, because the presenter answers through
        // setNickname, which writes into that field.
        presenter.getData();
    }

    @Override
    public void setNickname(String nickname) {
        nicknameEt.setText(nickname);
    }
}
