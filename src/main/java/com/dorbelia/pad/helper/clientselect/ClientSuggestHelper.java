/*
 * Attaches a client suggestion dropdown to a TextView. A click, when allowAll or allowCreate is
 * set, opens a pad chooser anchored under the view; the chooser calls filterItem on each edit to
 * refill the list from ClientCacheLoader and to learn whether the typed text is a new name that
 * may be created, and onSubTitleClick to confirm a choice. filterClients keeps results in one
 * shared clientList, labels each client with name and phone numbers, and on the first load after a
 * click pins exact name matches to the top. notifySelected tells the ClientSelectListener whether
 * the name is new and which cached client it matches.
 */
package com.dorbelia.pad.helper.clientselect;

import android.app.Activity;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dorbelia.mobile.client_supplier.cache.ClientCacheLoader;
import com.dorbelia.pad.R;
import com.dorbelia.pad.widget.dialog.PadDialogFactory;
import com.zalvania.base.common.bean.ClientInfoVO;
import com.zalvania.base.common.bean.crm.owner.OwnerVO;
import com.zalvania.base.widget.dialog.DialogManager;
import com.zalvania.base.widget.dialog.callback.ItemClickListener;
import com.zalvania.base.widget.dialog.pad.PadChooseDialog;
import com.zalvania.base.widget.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class ClientSuggestHelper {

    /**
     * One list instance is reused: filterClients clears and refills it and returns it, and
     * filterItem hands it to the chooser's adapter, so each filter call replaces its previous
     * contents.
     */
    private List<ClientInfoVO> clientList = new ArrayList<>();
    private ClientSelectListener selectListener;
    private String clientType;
    /**
     * While true, the next filter queries the cache with an empty name, returning every client of
     * the type, and pins clients whose name equals the given text; the first filter then sets it
     * false.
     */
    private boolean firstLoad = true;
    private boolean allowCreate;

    private ClientSuggestHelper(final Activity activity, final TextView textView, String clientType,
                                final boolean allowAll, final boolean allowCreate,
                                final ItemClickListener listener, ClientSelectListener selectListener) {
        this.clientType = clientType;
        this.allowCreate = allowCreate;
        this.selectListener = selectListener;

        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reset on every click so each newly opened dropdown starts from the full list,
                // even after typing in an earlier dropdown cleared the flag.
                firstLoad = true;
                if (allowAll || allowCreate) {
                    String text = textView.getText().toString();
                    // Titles carry phone numbers in brackets, so text like "name(123)" is cut back
                    // to the bare "name" before it is used for matching.
                    if (text.contains("(")) {
                        text = text.split("\\(")[0];
                    }
                    final String name = text;

                    List<ClientInfoVO> list = null;
                    // A preloaded list is built only when the view's text is empty; otherwise list
                    // stays null and the chooser receives only the name.
                    if (TextUtils.isEmpty(textView.getText())) {
                        list = filterClients(name, firstLoad);
                        if (firstLoad) {
                            firstLoad = false;
                        }
                    }

                    PadDialogFactory.createCustomerOrSupplierDialog(
                            activity,
                            new PadChooseDialog.ChooseDialogListener() {
                                @Override
                                public void onRefresh() {

                                }

                                @Override
                                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                                }

                                @Override
                                public void onSubTitleClick(DialogManager.ManagedDialog managedDialog, View view, String item) {
                                    // For suppliers in strict mode with direct creation set to
                                    // forbidCreate, the choice is refused with a toast and the
                                    // method returns before dismissing the dialog or notifying the
                                    // listener.
                                    if ("vendor".equals(clientType) &&
                                            OwnerVO.getOwnerVO().getOwnerBizVO().isStrictModeFlag() &&
                                            "forbidCreate".equals(OwnerVO.getOwnerVO().getOwnerBizVO().getStrictPsiVO().getPurchaseDirectCreateClient())) {
                                        ToastUtils.showShortToastNoContext(activity.getString(R.string.strict_directly_create_supplier_max));
                                        return;
                                    }
                                    // A persistent dialog is closed with dismiss2 before the
                                    // selection is reported.
                                    if (managedDialog.isPersistent()) {
                                        managedDialog.dismiss2();
                                    }
                                    notifySelected(item);
                                }

                                @Override
                                public void onDismiss4(String item) {

                                }

                                @Override
                                public String getInputText(View inputView) {
                                    return null;
                                }

                                @Override
                                public boolean filterItem(BaseQuickAdapter adapter, Editable editable) {
                                    // Every edit refilters the shared list; only the first call
                                    // after a click ignores the typed text and pins matches
                                    // instead.
                                    clientList = filterClients(editable.toString(), firstLoad);
                                    if (firstLoad) {
                                        firstLoad = false;
                                    }
                                    if (adapter != null) {
                                        adapter.setList(clientList);
                                    }
                                    // True only when allowCreate is set, the text is not empty and
                                    // no client in the refreshed list has exactly that name; for
                                    // example "abc" with no client named "abc" gives true, while
                                    // empty text never does.
                                    return isNewClientName(editable.toString(), clientList);
                                }
                            },
                            clientType,
                            listener,
                            name,
                            list)
                            .showAsDropDown(textView);
                }
            }
        });
    }

    public static ClientSuggestHelper create(Activity activity, final TextView textView, String clientType,
                                             final boolean allowAll, final boolean allowCreate,
                                             final ItemClickListener listener, ClientSelectListener selectListener) {
        return new ClientSuggestHelper(activity, textView, clientType, allowAll, allowCreate, listener, selectListener);
    }

    private boolean isNewClientName(String clientName, List<ClientInfoVO> clients) {
        return allowCreate && !TextUtils.isEmpty(clientName) && findClientByName(clientName, clients) == null;
    }

    /**
     * Returns the first client whose name equals clientName exactly, ignoring phone numbers in the
     * title; the loop walks clientList, which is the same object every caller passes in, and an
     * empty or null list gives null.
     */
    private ClientInfoVO findClientByName(String clientName, List<ClientInfoVO> searchClients) {
        if (searchClients == null || searchClients.size() == 0) {
            return null;
        }
        for (ClientInfoVO clientInfoVO : clientList) {
            if (TextUtils.equals(clientInfoVO.getUserInfoVO().getName(), clientName)) {
                return clientInfoVO;
            }
        }
        return null;
    }

    private List<ClientInfoVO> queryClients(String clientType, String clientName) {
        List<ClientInfoVO> list = ClientCacheLoader.getInstance().queryClientsFiltered(clientType, clientName);
        return list;
    }

    private List<ClientInfoVO> filterClients(String clientName, boolean firstLoad) {
        // During the first load the typed name is still used for pinning but not for the query, so
        // the whole cached list for this client type comes back.
        List<ClientInfoVO> clients = queryClients(clientType, firstLoad ? "" : clientName);

        // Clearing in place also empties any list an earlier call returned, since that was this
        // same object.
        clientList.clear();

        if (clients != null && clients.size() != 0) {
            for (ClientInfoVO infoVO : clients) {
                StringBuilder builder = new StringBuilder();
                String clientTitle;
                // Titles read name(telephone)(backup telephone), each part only if present: name
                // "A" with telephone "123" and no backup gives "A(123)".
                builder.append(TextUtils.isEmpty(infoVO.getUserInfoVO().getName()) ? "" : infoVO.getUserInfoVO().getName());
                if (!TextUtils.isEmpty(infoVO.getUserInfoVO().getTelephone())) {
                    builder.append("(").append(infoVO.getUserInfoVO().getTelephone()).append(")");
                }
                if (!TextUtils.isEmpty(infoVO.getUserInfoVO().getBackupTelephone())) {
                    builder.append("(").append(infoVO.getUserInfoVO().getBackupTelephone()).append(")");
                }
                clientTitle = builder.toString();
                infoVO.setItemTitle(clientTitle);
                // 匹配名称,实现置顶
                if (firstLoad) {
                    // Each exact match is inserted at index 0, so with several matches the last
                    // one found ends up first.
                    infoVO.setItemChecked(clientName.equals(infoVO.getUserInfoVO().getName()));
                    if (infoVO.isItemChecked()) {
                        clientList.add(0, infoVO);
                    }
                }
                // The contains check stops a pinned client from being added a second time at the
                // end.
                if (!clientList.contains(infoVO)) {
                    clientList.add(infoVO);
                }
            }
        }

        return clientList;
    }

    private void notifySelected(String clientName) {
        // The chosen name is filtered again with firstLoad off, which also refills clientList, so
        // the create flag and the matching client both come from a query for exactly that name.
        List<ClientInfoVO> clients = filterClients(clientName, false);
        if (selectListener != null) {
            selectListener.onClientSelected(isNewClientName(clientName, clients), findClientByName(clientName, clients), clientName);
        }
    }

    public interface ClientSelectListener {
        void onClientSelected(boolean isCreateMode, ClientInfoVO clientInfoVO, String clientName);
    }
}
