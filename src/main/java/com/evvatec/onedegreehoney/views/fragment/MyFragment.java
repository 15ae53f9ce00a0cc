/*
 * Shows the personal "mine" screen from fragment_mine and routes taps on its entries. initData
 * reads the stored user with UserDataUtil.getUser and then registers the click listeners. onClick
 * opens settings, the login screen or a web page, or posts an event that carries a new UserPro.
 * The user is read only once in initData, so onClick decides with the value stored at that moment.
 */
package com.evvatec.onedegreehoney.views.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.evvatec.onedegreehoney.R;
import com.evvatec.onedegreehoney.model.entity.user.UserPro;
import com.evvatec.onedegreehoney.utils.UserDataUtil;
import com.evvatec.onedegreehoney.views.activity.setting.SettingMainActivity;
import com.evvatec.onedegreehoney.views.activity.user.LoginActivity;
import com.evvatec.onedegreehoney.views.activity.web.SysetmWebActivity;
import com.evvatec.onedegreehoney.views.base.BaseFragment;

import org.simple.eventbus.EventBus;

public class MyFragment extends BaseFragment {

    @BindView(R.id.already_login)
    LinearLayout already_login;
    @BindView(R.id.un_login)
    TextView un_login;
    @BindView(R.id.mine_introduce)
    TextView mine_introduce;
    @BindView(R.id.mine_setting)
    ImageView mine_setting;
    @BindView(R.id.mine_number)
    TextView mine_number;
    @BindView(R.id.mine_name)
    TextView mine_name;
    @BindView(R.id.mine_file)
    TextView mine_file;
    @BindView(R.id.mine_share)
    TextView mine_share;
    @BindView(R.id.tv_mine_suggestion)
    TextView tv_mine_suggestion;
    private Context mContext;
    /**
     * May be null; the un_login and mine_share cases in onClick branch on it.
     */
    private UserPro user;

    /**
     * ButterKnife.bind fills this with the app_name string resource.
     */
    @BindString(R.string.app_name)
    String meg;
    public static MyFragment newInstance() {
        MyFragment fragment = new MyFragment();
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_mine, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void getContentPresenterImp() {

    }

    @Override
    protected void initData() {
        mContext = getActivity();
        user = UserDataUtil.getUser(mContext);
        // setListener is called here, after the user has been loaded and after the views were
        // bound in onCreateView.
        setListener();
    }

    /**
     * Only defers to the superclass; the user is not reloaded here.
     */
    @Override
    public void onResume() {
        super.onResume();
    }


    @Override
    public void setListener() {

        mine_file.setOnClickListener(this);
        mine_share.setOnClickListener(this);
        mine_introduce.setOnClickListener(this);
        un_login.setOnClickListener(this);
        mine_setting.setOnClickListener(this);
        tv_mine_suggestion.setOnClickListener(this);
        // Hidden right after its listener is attached, so the mine_setting case in onClick cannot
        // be reached by a tap while the icon stays GONE.
        mine_setting.setVisibility(View.GONE);
    }

    @Override
    protected void onClick(int id) {
        switch (id) {
            case R.id.mine_setting:
                startActivity(new Intent(mContext, SettingMainActivity.class));
                break;
            case R.id.un_login:
                // Both branches start LoginActivity and differ only in the context passed,
                // mContext or getActivity(), which are the same activity after initData.
                if (user != null) {
                    startActivity(new Intent(mContext, LoginActivity.class));
                } else {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                }
                break;
            case R.id.mine_file:
                UserPro userPro = new UserPro();
                // Posts a new default-constructed UserPro under the helloEventBus tag, where
                // subscribers for that tag receive it.
                EventBus.getDefault().post(userPro, "helloEventBus");
                break;
            case R.id.mine_share:
                // With a stored user this tap does nothing; without one it opens the login screen.
                if (user == null) {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                }
                break;
            case R.id.mine_introduce:
                Intent intent = new Intent(getActivity(), SysetmWebActivity.class);
                // SysetmWebActivity receives the page title and address through the title and url
                // extras.
                intent.putExtra("title", "APP介绍");
                intent.putExtra("url", "http://www.host.example/miwebproj/api/appinfo/index");
                startActivity(intent);
                break;
        }
    }


}
