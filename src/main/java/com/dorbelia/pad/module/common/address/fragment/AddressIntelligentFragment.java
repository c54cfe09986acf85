/*
 * Hosts the intelligent address search screen: a search bar above a child
 * SelectAddressIntelligentFragmentExt that shows the matches. onViewReady sets up the toolbar,
 * then reads the arguments, then wires the child, so the destination and keyword from the bundle
 * are in place before the child's first search. Each text change and each clear in the search bar
 * is forwarded to the child. When the child reports a chosen address, this fragment pops back and
 * hands that address to the caller in a bundle.
 */
package com.dorbelia.pad.module.common.address.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.dorbelia.pad.R;
import com.dorbelia.pad.widget.view.PadToolbarHandler;
import com.zalvania.base.common.bean.LogisticsIntelligentFillingVO;
import com.zalvania.base.frame.base.BaseFragment;
import com.zalvania.base.navigation.NavigationManager;
import com.zalvania.base.util.CallOnceGuard;
import com.zalvania.base.view.TitleSimpleSelectView;
import com.zalvania.base.widget.view.toolbar.BaseToolbar;
import com.zalvania.base.widget.view.toolbar.entity.ToolbarMenu;

public class AddressIntelligentFragment extends BaseFragment implements SelectAddressIntelligentFragmentExt.OnAddressSelectedListener {

    @BindView(R.id.toolbar)
    BaseToolbar toolbar;
    @BindView(R.id.search_view)
    TitleSimpleSelectView search_view;

    /**
     * Destination passed in by the caller; both stay null when there are no arguments.
     */
    private String destinationStr;
    private String destinationId;
    /**
     * Last keyword sent to the child; it becomes null if the bundle exists but lacks
     * destinationStr.
     */
    private String searchKeyword = "";

    protected CallOnceGuard helper = new CallOnceGuard();

    SelectAddressIntelligentFragmentExt addressFragment;

    private void initToolbar() {
        toolbar.setConfigToolbar(new PadToolbarHandler() {
            @Override
            protected boolean buildToolbar(BaseToolbar toolbar) {
                // Menu 0 is cancel and menu 1 carries the one-key intelligent address title.
                toolbar.addMenu(ToolbarMenu.build(0).setResTitle(R.string.txt_cancel))
                        .addMenu(ToolbarMenu.build(1).setResTitle(R.string.txt_onekey_intelligent_address));
                return true;
            }
            @Override
            protected boolean handleMenuClick(View view, ToolbarMenu menu) {
                // Only cancel is acted on in this switch; it pops the hosting activity.
                switch (view.getId()) {
                    case R.string.txt_cancel:
                        NavigationManager.getInstance().bindView(view).popBackActivity(getActivity());
                        break;
                }
                return true;
            }
        });
        toolbar.rebuild();
    }

    private void initSearchView() {
        // The child is looked up rather than created, so it must already sit in flContainer when
        // this runs.
        addressFragment = (SelectAddressIntelligentFragmentExt) getChildFragmentManager().findFragmentById(R.id.flContainer);
        addressFragment.setOnAddressSelectedListener(this);
        // Destination is applied first, then the first search runs with the keyword that
        // loadArguments set.
        addressFragment.applyAddress(destinationId, destinationStr);
        addressFragment.search(this.searchKeyword);

        search_view.setBarcodeVisible(false);
        search_view.setTitleListener(new TitleSimpleSelectView.ClearListener() {
            @Override
            public void onClear() {
                // Clearing empties the stored keyword and resets the child instead of searching
                // for an empty string.
                searchKeyword = "";
                addressFragment.resetSearch();
            }
        }).setSearchTextListener(new TitleSimpleSelectView.SearchTextListener() {
            @Override
            public void onSearchTextChanged(String searchText) {
                // Takes the whole edit text from the view rather than the callback argument, then
                // searches with it.
                searchKeyword = search_view.getEditTextContent();
                addressFragment.search(searchKeyword);
            }
        });

        search_view.setSearchIcon(ContextCompat.getDrawable(getContext(), R.mipmap.search_new));
        search_view.setSearchRootBackground(R.drawable.base_search_bg);
        search_view.setSearchButtonHidden(true);
        // The hint is the owner label with each 、 separator turned into a slash.
        search_view.setHintText(getResources().getString(R.string.txt_address_owner).replaceAll("、", "/"));
    }

    //清空搜索关键词
    public void clearSearch() {
        // Only the view's text is reset here; searchKeyword and the child change only through the
        // listeners wired in initSearchView.
        search_view.setSearchText("");
    }

    public void loadArguments() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            destinationStr = bundle.getString("destinationStr");
            destinationId = bundle.getString("destinationId");
            // The current destination prefills the search bar and also serves as the first
            // keyword.
            search_view.setSearchText(destinationStr);
            searchKeyword = destinationStr;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_address_intelligent;
    }

    @Override
    public void onViewReady(View view, Bundle savedInstanceState) {
        initToolbar();
        loadArguments();
        initSearchView();
    }

    @Override
    public void onAddressSelected(LogisticsIntelligentFillingVO vo) {
        // The result goes back under destinationInfo, the key the caller reads.
        Bundle bundle = new Bundle();
        bundle.putSerializable("destinationInfo", vo);
        NavigationManager.getInstance().popBackInternal(getActivity(), bundle);
    }

}
