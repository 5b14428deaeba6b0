/*
 * City picker that reads the provinces from the location database and flattens their cities into
 * one list for a ListView. Tapping a row saves that city name under the "city" preference, returns
 * it to the caller with RESULT_OK, and closes the screen. The header shows the city saved before
 * this visit, or an empty name if none was saved.
 */
package com.cybebex.meishuang.module.home.act;

import android.content.Intent;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.cybebex.meishuang.R;
import com.cybebex.meishuang.base.BaseActivity;
import com.cybebex.meishuang.module.self.model.AddressPickerBean;
import com.cybebex.meishuang.utils.LocationDao;
import com.cybebex.meishuang.utils.PreferenceHelper;

import java.util.ArrayList;

/** Lists the cities of the location database; a tap stores "city" and returns it as the "city" extra. */
public class CitySelectActivity extends BaseActivity {

  @Override
  protected int getChildInflateLayout() {
    return R.layout.act_city_select;
  }

  @Override
  protected void initViews() {
    showTitleLeftBtn();
    setTitleMiddleText("选择城市");
    ((TextView) findViewById(R.id.tv_current_city)).setText("当前城市：" + PreferenceHelper.getString("city", ""));
    final ArrayList<String> cities = new ArrayList<>();
    // Cities are listed in province order, each province's cities in their stored order, with no
    // grouping or de-duplication.
    for (AddressPickerBean province : LocationDao.getAddressList()) {
      for (int i = 0; i < province.getCityList().size(); i++) {
        cities.add(province.getCityList().get(i).getName());
      }
    }
    ListView list = findViewById(R.id.lv_city);
    list.setAdapter(new ArrayAdapter<>(this, R.layout.city_item, R.id.tv_city_name, cities));
    list.setOnItemClickListener((parent, view, position, id) -> {
      PreferenceHelper.putString("city", cities.get(position));
      // Returns the same name it just stored, so caller and preference agree.
      setResult(RESULT_OK, new Intent().putExtra("city", cities.get(position)));
      finish();
    });
  }
}
