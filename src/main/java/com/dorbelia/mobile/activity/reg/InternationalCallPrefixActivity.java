/*
 * Shows a pinyin-indexed list of international dialling prefixes and hands the tapped one back to
 * the caller as the "call_prefix" extra with RESULT_OK. onCreate binds views and sets the title.
 * It then calls setupListeners, which fills nationalCodes from the cached code JSON when
 * NationCodeLoader reports a cache, or else from a single hard-coded +86 entry, and attaches the
 * grid or the list adapter. On the first onResume the loader fetches codes, and
 * onNationCodesLoaded rebuilds the same list and refreshes the active adapter. Scrolling updates
 * the sliding header from the first visible item.
 */
package com.dorbelia.mobile.activity.reg;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.dorbelia.mobile.R;
import com.dorbelia.mobile.bean.local.NationCodeListVO;
import com.dorbelia.mobile.component.NationCodeLoader;
import com.dorbelia.mobile.utility.pinyinslide.BasePinyinSlideActivity;
import com.dorbelia.mobile.utility.pinyinslide.CallPrefixAdapter;
import com.dorbelia.mobile.utility.pinyinslide.PadCallPrefixAdapter;
import com.dorbelia.mzcommon.cache.LowRefreshDataCache;
import com.dorbelia.mzcommon.cache.MZDataCacheType;
import com.zalvania.base.bean.NationalCodeVO;
import com.zalvania.base.util.pinyinslide.BasePinyinAdapter;
import com.zalvania.base.widget.utils.GsonUtils;
import com.zalvania.base.widget.utils.SerializeUtils;

import java.util.ArrayList;
import java.util.List;

public class InternationalCallPrefixActivity extends BasePinyinSlideActivity<NationalCodeVO>
                        implements NationCodeLoader.OnNationCodeListener {
	
	@BindView(R.id.title_back_img)
	protected LinearLayout title_back_img;

	@BindView(R.id.title_txt)
	protected TextView title_txt;

	/**
	 * Only one of these two adapters is created, chosen by useGridLayout; the other stays null, so
	 * every use branches on the same flag.
	 */
	CallPrefixAdapter listAdapter;
	PadCallPrefixAdapter gridAdapter;
	/**
	 * Keeps the code fetch in onResume to one run per activity instance instead of every return to
	 * the screen.
	 */
	private boolean firstResume = true;

	/**
	 * Read inside setupListeners, which onCreate calls, so a subclass must set it before then;
	 * flipping it later makes the code reach for the null adapter.
	 */
	protected boolean useGridLayout = false;
	
	@Override
	public int getLayoutId() {
		return R.layout.activity_international_call_prefix;
	}

	/**
	 * Replaces the list with the entries parsed from json, a list of groups each holding a letter
	 * and its codes. Every code gets a leading "+" and takes its group's letter as pinyin. Codes
	 * in the first group are flagged common, so the header shows the common label for them; a
	 * first-group code "86" becomes a common "+86". An empty parse leaves the list empty.
	 */
	private void loadNationCodes(String json) {
		// Clearing here also drops the entry from addCommonPrefix, so that entry survives only
		// when no codes are loaded.
		nationalCodes.clear();

		List<NationCodeListVO> allNationCodes =
				GsonUtils.fromJsonType(json, new TypeToken<List<NationCodeListVO>>(){}.getType());

		if (!SerializeUtils.isEmpty(allNationCodes)) {
			for (int groupIndex = 0; groupIndex < allNationCodes.size(); groupIndex++) {
				NationCodeListVO group = allNationCodes.get(groupIndex);

				if (!SerializeUtils.isEmpty(group.getList())) {
					for (NationalCodeVO nationalCodeVO : group.getList()) {
						if (groupIndex == 0) {
							nationalCodeVO.setCommon(true);
						}

						nationalCodeVO.setNationalCode("+" + nationalCodeVO.getNationalCode());
						nationalCodeVO.setPinyin(group.getLetter()); // letter
					}

					nationalCodes.addAll(group.getList());
				}
			}
		}
	}

	/**
	 * 添加常用拨号区号
	 */
	private void addCommonPrefix() {
		nationalCodes.clear();

		NationalCodeVO callPrefixVO = new NationalCodeVO();
		callPrefixVO.setCommon(true);
		callPrefixVO.setNationalCode("+86");
		callPrefixVO.setNationality(getString(R.string.str_china));
		callPrefixVO.setSquence("1");
		callPrefixVO.setPinyin("common");

		nationalCodes.add(callPrefixVO);
	}

	@Override
	public void setupListeners() {
		// One list object is shared by the adapter and the click handlers, so a clicked position
		// indexes the same entry the adapter showed.
		nationalCodes = new ArrayList<>();

		addCommonPrefix();

		// 如果缓存中有国际区号
		if (NationCodeLoader.getInstance().hasNationCodeCache()) {
			String json = LowRefreshDataCache.getInstance().getRawValue(MZDataCacheType.nation_code);
			loadNationCodes(json);
		}

		super.setupListeners();

        if (useGridLayout) {
            gridAdapter = new PadCallPrefixAdapter(this, nationalCodes);
        } else {
            listAdapter = new CallPrefixAdapter(this, nationalCodes);
        }

        if (useGridLayout) {
            rv_international_call_prefix.setAdapter(gridAdapter);
            gridAdapter.setOnItemClickListener(new BasePinyinAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    NationalCodeVO nationalCodeVO =  nationalCodes.get(position);

                    // The launching intent is reused as the result, so extras the caller sent come
                    // back alongside "call_prefix".
                    Intent data = getIntent();
                    Bundle bundle = new Bundle();
                    bundle.putString("call_prefix", nationalCodeVO.getNationalCode());
                    data.putExtras(bundle);
                    setResult(RESULT_OK, data);

                    finish();
                }
            });
        } else {
            rv_international_call_prefix.setAdapter(listAdapter);

            listAdapter.setOnItemClickListener(new BasePinyinAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    NationalCodeVO nationalCodeVO = nationalCodes.get(position);

                    Intent data = getIntent();
                    Bundle bundle = new Bundle();
                    bundle.putString("call_prefix", nationalCodeVO.getNationalCode());
                    data.putExtras(bundle);
                    setResult(RESULT_OK, data);

                    finish();
                }
            });
        }
	}
	@Override
	public void initRecyclerView() {
		title_txt.setText(getString(R.string.select_nation_zone));
		super.initRecyclerView();
	}

	@Override
	protected void onFirstVisibleItemChanged(int firstVisibleItem) {
		// The index goes to whichever adapter is active; common entries show the common label with
		// an up arrow, others their first pinyin and its first character.
		NationalCodeVO item;
        if (useGridLayout) {
            item = gridAdapter.getItem(firstVisibleItem);
        } else {
            item = listAdapter.getItem(firstVisibleItem);
        }

		if (item.isCommon()) {
            updateHeader(getString(R.string.usually), '\u2191');
		} else {
            updateHeader(item.getFirstPinyin(), item.getFirstPinyin().charAt(0));
		}
	}

	/**
	 * @see com.dorbelia.mobile.component.NationCodeLoader.OnNationCodeListener
	 */
	@Override
	public void onNationCodesLoaded(String json) {
		// Called back by NationCodeLoader after the first onResume; the shared list is rebuilt in
		// place before the adapter refresh.
		loadNationCodes(json);

        if (useGridLayout) {
            gridAdapter.refreshData(nationalCodes);
        } else {
            listAdapter.refreshData(nationalCodes);
        }
	}
	
	@OnClick({  R.id.title_back_img
	})
	protected void onClick(View v) {
		if (v.getId() == R.id.title_back_img) {
			finish();
		}
	}

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        ButterKnife.bind(this);

        activity = this;

        initRecyclerView();
        setupListeners();

        setAnimationEnabled(false);
    }

	@Override
	protected void onResume() {
		super.onResume();
		if(firstResume) {
            // 首次进来先获取国际区号
			NationCodeLoader.getInstance().loadNationCodes(this, this);
			firstResume = false;
		}
	}
}
