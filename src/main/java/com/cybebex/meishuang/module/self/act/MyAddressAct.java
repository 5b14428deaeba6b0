/*
 * Lists the user's saved addresses and lets them add a new one through a dialog. initViews builds
 * the adapter over the shared list field and calls load, which fetches the addresses and replaces
 * the list contents. A successful add does not insert the new row locally; it calls load again, so
 * the list always comes back from the server. The "String" extra read at start decides whether
 * tapping a row returns that address to the caller.
 */
package com.cybebex.meishuang.module.self.act;

import android.app.AlertDialog;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cybebex.meishuang.R;
import com.cybebex.meishuang.base.BaseActivity;
import com.cybebex.meishuang.base.BaseResponse;
import com.cybebex.meishuang.module.self.factory.SelfDataTool;
import com.cybebex.meishuang.module.self.model.AddressListBean;
import com.cybebex.meishuang.module.self.model.AddressListBean.AddressBean;
import com.cybebex.meishuang.net.VolleyCallBack;
import com.cybebex.meishuang.utils.Tips;

import java.util.ArrayList;
import java.util.List;

/**
 * The user's addresses, with 新增 to add one. Started with extra "String" = "self" (the me page) it
 * only manages them; otherwise a tapped row is returned as the Serializable extra ADDRESS.
 */
public class MyAddressAct extends BaseActivity {
    /**
     * Key for the chosen AddressBean in the result Intent that is sent back with RESULT_OK.
     */
    public static final String ADDRESS = "address";
    /**
     * Backing list handed to the adapter; it is changed in place and never reassigned, so the
     * adapter keeps seeing the same instance.
     */
    private final List<AddressBean> list = new ArrayList<>();
    private BaseQuickAdapter<AddressBean, BaseViewHolder> adapter;

    @Override
    protected int getChildInflateLayout() {
        return R.layout.act_self_list;
    }

    @Override
    protected void initViews() {
        // Any value other than exactly "self", including a missing extra (null), puts the screen
        // in choose mode.
        final boolean choose = !"self".equals(getIntent().getStringExtra("String"));
        setTitleMiddleText(choose ? "选择地址" : "我的地址");
        showTitleLeftBtn();
        showTitleRightBtn("新增", 0);
        public_title_right.setOnClickListener(v -> showAddDialog());
        RecyclerView rv = findViewById(R.id.self_list);
        rv.setLayoutManager(new LinearLayoutManager(this));
        adapter = new BaseQuickAdapter<AddressBean, BaseViewHolder>(R.layout.item_address, list) {
            @Override
            public void convert(BaseViewHolder helper, AddressBean item) {
                helper.setText(R.id.address_name, item.getName() + "  " + item.getPhone());
                helper.setText(R.id.address_detail, item.getAddress());
            }
        };
        // In choose mode, list.get(i) is the AddressBean put into the result. Otherwise no item
        // listener is set, and tapping a row does nothing.
        if (choose) adapter.setOnItemClickListener((a, view, i) -> {
            setResult(RESULT_OK, new Intent().putExtra(ADDRESS, list.get(i)));
            finish();
        });
        rv.setAdapter(adapter);
        load();
    }

    private void load() {
        // The list is cleared before the success check, so a response that is unsuccessful or has
        // no data leaves the screen empty. A transport failure keeps the old rows.
        SelfDataTool.getInstance().getAddressList(true, this, new VolleyCallBack<AddressListBean>() {
            @Override
            public void loadSucceed(AddressListBean bean) {
                list.clear();
                if (bean.isSucc() && bean.getData() != null) list.addAll(bean.getData());
                adapter.notifyDataSetChanged();
            }

            @Override
            public void loadFailed(VolleyError error) {
            }
        });
    }

    private void showAddDialog() {
        final View form = getLayoutInflater().inflate(R.layout.dialog_add_address, null);
        new AlertDialog.Builder(this).setTitle("新增地址").setView(form).setNegativeButton("取消", null)
                .setPositiveButton("保存", (d, w) -> {
                    String name = text(form, R.id.et_address_name);
                    String phone = text(form, R.id.et_address_phone);
                    String address = text(form, R.id.et_address_detail);
                    // Contact name and detail address must be non-empty after trimming. Only after
                    // that is the phone checked: it must be exactly 11 digits, so 10 digits or a
                    // leading "+" get the second tip.
                    if (name.isEmpty() || address.isEmpty()) {
                        Tips.instance.tipShort("请填写联系人和详细地址");
                    } else if (!phone.matches("\\d{11}")) {
                        Tips.instance.tipShort("请输入正确的手机号");
                    } else {
                        add(name, phone, address);
                    }
                }).show();
    }

    /**
     * Reads a trimmed field from the dialog form; each id must name a TextView inside that form.
     */
    private static String text(View form, int id) {
        return ((TextView) form.findViewById(id)).getText().toString().trim();
    }

    private void add(String name, String phone, String address) {
        SelfDataTool.getInstance().addAddress(true, this, name, phone, address, new VolleyCallBack<BaseResponse>() {
            @Override
            public void loadSucceed(BaseResponse r) {
                // A successful add reloads the whole list. An unsuccessful one shows the server
                // error, and by then the dialog has closed, so the typed values are not kept.
                if (r.isSucc()) load();
                else Tips.instance.tipShort(r.getError());
            }

            @Override
            public void loadFailed(VolleyError error) {
            }
        });
    }
}
