/*
 * Screen for changing the user's province, city and area. initViews reads the current ids from the
 * intent and shows their names. It then builds three index-aligned option lists and wires two
 * taps. Tapping the region row opens a three-level picker, which updates the labels and the ids to
 * send. The title's save button posts those ids through SelfDataTool.modifyAddress and closes the
 * screen only when the server reports success. The option lists must be filled before the picker
 * opens, because the picker's callback reads them by index.
 */
package com.cybebex.meishuang.module.self.act;

import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.android.volley.VolleyError;
import com.bigkoo.pickerview.OptionsPickerView;
import com.cybebex.meishuang.R;
import com.cybebex.meishuang.base.BaseActivity;
import com.cybebex.meishuang.base.BaseResponse;
import com.cybebex.meishuang.module.self.factory.SelfDataTool;
import com.cybebex.meishuang.module.self.model.AddressModel;
import com.cybebex.meishuang.module.self.model.AddressPickerBean;
import com.cybebex.meishuang.net.VolleyCallBack;
import com.cybebex.meishuang.utils.LocationDao;
import com.cybebex.meishuang.utils.Tips;
import com.cybebex.meishuang.utils.TypeConverUtils;

import java.util.ArrayList;

public class ModifyAddressAct extends BaseActivity {

  @BindView(R.id.ll_modify) LinearLayout     ll_modify;
  @BindView(R.id.tv_provice) TextView        tv_provice;
  @BindView(R.id.tv_city)    TextView        tv_city;
  @BindView(R.id.tv_arrea)   TextView        tv_arrea;
  /**
   * Intent extra keys for the three current ids. They are public and not final, so any caller can
   * reassign them.
   */
  public static String        PROVINCE_ID   = "provinceid";
  public static String        CITY_ID       = "cityid";
  public static String        ARREA_ID      = "arreyid";
  /**
   * Province level. Its indices line up with the outer index of options2Items and options3Items.
   */
  private       ArrayList<AddressPickerBean>        options1Items         = new ArrayList<>();
  /**
   * options2Items.get(p) holds the city names of province p, in the same order as that province's
   * city list.
   */
  private       ArrayList<ArrayList<String>>        options2Items         = new ArrayList<>();
  /**
   * options3Items.get(p).get(c) holds the area names of city c in province p.
   */
  private       ArrayList<ArrayList<ArrayList<String>>>       options3Items         = new ArrayList<>();
  /**
   * Ids the save button sends: the current ids from the intent ("" when none) until the picker
   * changes them.
   */
  private       String                                        pId="",cId="",areaId="";
  /**
   * Raw extras as received. They are null when the intent lacks them and are passed unconverted to
   * LocationDao.
   */
  private String province_id = "";
  private String city_id      = "";
  private String area_id      = "";

  @Override protected int getChildInflateLayout() {
    return R.layout.act_modify_address;
  }

  @Override protected void initViews() {
    province_id = getIntent().getStringExtra(PROVINCE_ID);
    city_id = getIntent().getStringExtra(CITY_ID);
    area_id = getIntent().getStringExtra(ARREA_ID);
    pId = TypeConverUtils.convertToString(province_id, "");
    cId = TypeConverUtils.convertToString(city_id, "");
    areaId = TypeConverUtils.convertToString(area_id, "");
    // Looks up the display names from the incoming ids, not from the converted pId, cId and
    // areaId.
    AddressModel addressModel = LocationDao.getAddressModleByProvinceIdAndCityIdAndAreaId(province_id, city_id, area_id);
    tv_provice.setText(addressModel.getProvince());
    tv_city.setText(addressModel.getCityName());
    tv_arrea.setText(addressModel.getAreaName());
    setTitleMiddleText("地区");
    showTitleRightBtn("保存",0);
    showTitleLeftBtn();
    initAddressData();
    ll_modify.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View view) {
        ShowPickerView();
      }
    });
    // Sends pId, cId and areaId. On a server refusal its error is shown and the screen stays open.
    // A network failure shows a fixed message and also leaves the screen open.
    public_title_right.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View view) {
          SelfDataTool.getInstance().modifyAddress(true,ModifyAddressAct.this, pId, cId, areaId,new VolleyCallBack<BaseResponse>() {
              @Override public void loadSucceed(BaseResponse model) {
                  if (model.isSucc()) {
                      Tips.instance.tipShort("修改成功");
                      finish();
                  }else {
                      Tips.instance.tipShort(model.getError());
                  }
              }

              @Override public void loadFailed(VolleyError error) {
                  Tips.instance.tipShort("修改失败，请检查网络");
              }
          });
      }
    });

  }

  /**
   * Flattens the nested address data into the picker's three parallel lists. For example, a
   * province with city A (areas x, y) and city B (no areas) adds [A, B] to options2Items and [[x,
   * y], [""]] to options3Items.
   */
  private void initAddressData() {
    ArrayList<AddressPickerBean> addressList = LocationDao.getAddressList();
    // options1Items becomes the same list the loop walks, which keeps its indices matched to the
    // two lists built below.
    options1Items = addressList;
    for (int a = 0; a < addressList.size(); a++) {//遍历省份
      ArrayList<String> Citys = new ArrayList<>();//该省的市区
      ArrayList<ArrayList<String>> Areas = new ArrayList<>();//该省的所有地区
      for (int c = 0; c < addressList.get(a).getCityList().size(); c++) {//遍历该省份的所有城市
        Citys.add(addressList.get(a).getCityList().get(c).getName());//添加城市
        ArrayList<String> Area = new ArrayList<>();//该城市的所有地区列表
        if (addressList.get(a).getCityList().get(c).getArea() == null || addressList.get(a)
            .getCityList().get(c).getArea().size()==0) {
          // A city with a null or empty area list gets one blank entry. This gives the third
          // column an item to select, and options3Items.get(p).get(c).get(0) always exists.
          Area.add("");
        } else {
          for (int d = 0; d < addressList.get(a).getCityList().get(c).getArea().size(); d++) {//遍历该城市的所有地区
            String AreaName =addressList.get(a).getCityList().get(c).getArea().get(d);//当前区
            Area.add(AreaName);//添加该城市所有地区数据
          }
        }

        Areas.add(Area);//添加该省所有地区数据
      }
      options2Items.add(Citys);
      options3Items.add(Areas);
    }
  }
  private void ShowPickerView() {// 弹出选择器
    OptionsPickerView pvOptions =
        new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
          // Maps the picked positions back to data. For example, 2, 0, 1 gives the province id at
          // options1Items index 2, city name options2Items.get(2).get(0) and area name
          // options3Items.get(2).get(0).get(1). A city without areas passes "" as its area name.
          @Override public void onOptionsSelect(int options1, int options2, int options3, View v) {
            //返回的分别是三个级别的选中位置
            AddressModel addressModel = LocationDao.getAddressModleByProvinceIdAndCityNameAndAreaName(
                options1Items.get(options1).getProvinceId(), options2Items.get(options1).get(options2), options3Items.get(options1).get(options2).get(options3));
            tv_provice.setText(addressModel.getProvince());
            tv_city.setText(addressModel.getCityName());
            tv_arrea.setText(addressModel.getAreaName());

            // The ids to save change only here. Until a pick is made, the save button sends the
            // intent's ids.
            pId = addressModel.getProvinceId();
            cId = addressModel.getCityId();
            areaId = addressModel.getAreaId();
          }
        }).setTitleText("城市选择").setDividerColor(Color.BLACK).setTextColorCenter(Color.BLACK)
            .setContentTextSize(20).setOutSideCancelable(false).build();

    // The three lists are linked by index, so the picker shows the cities of the selected province
    // and the areas of the selected city.
    pvOptions.setPicker(options1Items, options2Items,options3Items);//三级选择器
    pvOptions.show();
  }

}
