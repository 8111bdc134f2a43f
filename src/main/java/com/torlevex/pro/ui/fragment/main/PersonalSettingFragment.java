/*
 * Shows a menu whose rows each open another screen; it loads no data, and its lifecycle hooks do
 * nothing. PersonalSettingFragment_ViewBinding wires the rows to the click methods.
 */
package com.torlevex.pro.ui.fragment.main;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.OnClick;

import com.torlevex.pro.R;
import com.torlevex.pro.ui.personal.MyAnswerAskActivity;
import com.torlevex.pro.ui.personal.PersonalInfoActivity;
import com.torlevex.pro.ui.personal.PersonalMyCollectActivity;
import com.torlevex.pro.ui.personal.PersonalSettingActivity;
import com.torlevex.pro.ui.personal.auth.AuthActivity;

import app.fragment.BaseFragment;

public class PersonalSettingFragment extends BaseFragment {

    private ViewPager pager;

    /**
     * Used when Android recreates the fragment; pager then stays null.
     */
    public PersonalSettingFragment() {
    }

    public PersonalSettingFragment(ViewPager pager){
        this.pager=pager;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {

    }

    @Override
    protected void loadData() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_personal_setting;
    }

    /**
     * Stores position, type and flag in the arguments under "id", "type" and "path".
     */
    public static Fragment newInstance(String flag, int position, int type, ViewPager pager) {
        Bundle args = new Bundle();
        args.putInt("id", position);
        args.putInt("type", type);
        args.putString("path", flag);
        PersonalSettingFragment fragment = new PersonalSettingFragment(pager);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Each click method only starts an activity from the host activity; none of them reads the
     * fragment's arguments.
     */
    @OnClick(R.id.rl_personal_info)
    void info() {
        PersonalInfoActivity.start(getActivity());
    }

    @OnClick(R.id.rl_authentication)
    void authentication() {
        AuthActivity.start(getActivity());
    }

    /**
     * Bound to the rl_my_answer row, while myAnswers below is bound to rl_my_ask.
     */
    @OnClick(R.id.rl_my_answer)
    void myAsks() {
        // The title and the mode number travel together: 1 goes with this title, and 2 with the
        // title in myAnswers().
        MyAnswerAskActivity.start(getActivity(), "我的问问", 1);
    }

    @OnClick(R.id.rl_my_ask)
    void myAnswers() {
        MyAnswerAskActivity.start(getActivity(), "我的回答", 2);
    }

    /**
     * Settings and the collection list open without extra arguments, like info and authentication.
     */
    @OnClick(R.id.rl_setting)
    void setting() {
        PersonalSettingActivity.start(getActivity());
    }

    @OnClick(R.id.rl_collect_ask)
    void collectAsk() {
        PersonalMyCollectActivity.start(getActivity());
    }

}
