/*
 * Screen for creating, editing or deleting one shipping address. An address passed in the
 * "addressInfo" extra switches it to edit mode: the fields are prefilled and a delete button
 * appears. Without that extra the screen creates a new address. The region is picked in another
 * screen and comes back as a hyphen-joined name string and id string. Save validates the fields,
 * builds a request with assemblyRequest and sends a create or modify call through
 * ShippingAddressMananger, while delete asks for confirmation first. On success innerBizSuccess
 * hands the resulting address and an operate code back to the caller and finishes; all three
 * callbacks hide the progress dialog once they complete.
 */
package com.beltetor.solo.view.address;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.kyleduo.switchbutton.SwitchButton;
import com.beltetor.library.net.OkHttpRequestCallBackBase;
import com.beltetor.library.net.result.TuoResult;
import com.beltetor.solo.dto.UserShippingAddressInfoRequest;
import com.beltetor.solo.dto.UserShippingAddressInfoResponse;
import com.beltetor.solo.host.R;
import com.beltetor.solo.manager.ShippingAddressMananger;
import com.beltetor.solo.selfwidget.TuoEditText;
import com.beltetor.solo.utils.DialogUtil;
import com.beltetor.solo.utils.IntentUtils;
import com.beltetor.solo.utils.OkHttpRequestCallBack;
import com.beltetor.solo.view.base.AccountManager;
import com.beltetor.solo.view.base.CommonActionBar;
import com.beltetor.solo.view.base.CustomAlertDialog;

public class ShippingAddressDetailActivity extends CommonActionBar {

    /**
     * True when an address was passed in; it picks modify over create on save and decides whether
     * delete is offered.
     */
    private boolean isEdit;
    private TextView addressLocate;
    private TuoEditText username;
    private TuoEditText contactInfo;
    private TuoEditText address;
    private SwitchButton isDefault;
    private Button deleteBtn;

    /**
     * Region names and ids joined by hyphens, as province-city-district. They come from the picker
     * result or from the edited address. assemblyRequest splits the ids and innerBizSuccess splits
     * the names, so the two strings must stay aligned part by part.
     */
    private String selectAddressName;
    private String selectAddressId;

    /**
     * Held as fields so the same callback instance is reused for every request of its kind.
     */
    private OkHttpRequestCallBack<Long> createCallback;
    private OkHttpRequestCallBack<Boolean> modifyCallback;
    private OkHttpRequestCallBack<Boolean> deleteCallback;
    private CustomAlertDialog deleteDialog;

    /**
     * Rebuilt from the fields before each send; innerBizSuccess reads whichever request was built
     * last.
     */
    private UserShippingAddressInfoRequest addressInfoRequest;
    /**
     * In edit mode this is the address being edited; on success it is replaced by the address
     * returned to the caller.
     */
    private UserShippingAddressInfoResponse addressInfoResponse;
    private ShippingAddressMananger shippingAddressMananger;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.shipping_address_detail_aty);

        username = (TuoEditText) findViewById(R.id.et_address_detail_name);
        contactInfo = (TuoEditText) findViewById(R.id.et_address_detail_contact);
        address = (TuoEditText) findViewById(R.id.et_address_detail_address);
        isDefault = (SwitchButton) findViewById(R.id.cb_address_detail_is_default);

        // Null when the extra is absent, which means creation mode.
        addressInfoResponse = (UserShippingAddressInfoResponse) this.getIntent().getSerializableExtra("addressInfo");
        isEdit = (addressInfoResponse != null);
        // Shared by the create, modify and delete callbacks so the progress dialog is hidden after
        // each finishes, whatever the result.
        OkHttpRequestCallBackBase.AfterCallbackListener afterCallbackListener = new OkHttpRequestCallBackBase.AfterCallbackListener() {
            @Override
            public void execute(TuoResult responseResult) {
                hideProgress();
            }
        };

        if (isEdit) {
            deleteBtn = (Button) findViewById(R.id.btn_address_detail_delete);
            deleteBtn.setVisibility(View.VISIBLE);
            deleteBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The delete callback and confirmation dialog are created on the first click
                    // and reused on later clicks.
                    if (deleteCallback == null) {
                        deleteCallback = new OkHttpRequestCallBack<Boolean>(ShippingAddressDetailActivity.this) {
                            @Override
                            public void onBizSuccess(Boolean data) {
                                // Delete reports the id of the removed address with operate 3.
                                innerBizSuccess(addressInfoResponse.getId(), 3);
                            }
                        };
                        deleteDialog = DialogUtil.createAlertDialog(ShippingAddressDetailActivity.this, "确定删除收货地址,此操作不可逆", new CustomAlertDialog.OnBtnClickListener() {
                            @Override
                            public void onConfirmClicked(CustomAlertDialog customAlertDialog) {
                                showProgress("", "正在删除...", false);
                                // Builds the request even for a delete, because innerBizSuccess
                                // turns addressInfoRequest into the returned address and would
                                // fail on null without it.
                                assemblyRequest();
                                shippingAddressMananger.deleteShippingAddress(ShippingAddressDetailActivity.this, addressInfoRequest, addressInfoResponse.getId(), deleteCallback);
                                customAlertDialog.dismiss();
                            }

                            @Override
                            public void onCancelClicked(CustomAlertDialog customAlertDialog) {
                                customAlertDialog.dismiss();
                            }
                        });
                    }
                    deleteCallback.addAfterCallbackListener(afterCallbackListener);
                    deleteDialog.show();
                }
            });
        } else {
            // Defaults to true when the extra is missing, so only an explicit false, meaning no
            // address exists yet, switches the default toggle on.
            boolean hasAddedAddress = getIntent().getBooleanExtra("hasAddedAddress", true);
            if (!hasAddedAddress) {
                isDefault.setChecked(true);
            }
        }

        addressLocate = (TextView) findViewById(R.id.tv_address_detail_locate);
        addressLocate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Request code 112 is matched in onActivityResult to read the picked region.
                startActivityForResult(IntentUtils.redirectToSelectAddress(ShippingAddressDetailActivity.this, 3, 0, null, false), 112);
            }
        });

        shippingAddressMananger = ShippingAddressMananger.getInstance();

        createCallback = new OkHttpRequestCallBack<Long>(this) {
            @Override
            public void onBizSuccess(Long data) {
                // Create passes the Long returned by the server as the new address id, with
                // operate 1.
                innerBizSuccess(data, 1);
            }
        };
        createCallback.addAfterCallbackListener(afterCallbackListener);

        modifyCallback = new OkHttpRequestCallBack<Boolean>(this) {
            @Override
            public void onBizSuccess(Boolean data) {
                // Modify keeps the existing id and reports operate 2.
                innerBizSuccess(addressInfoResponse.getId(), 2);
            }
        };
        modifyCallback.addAfterCallbackListener(afterCallbackListener);
        setCenterText("新增收货地址");
        setLeftImage(R.drawable.publish_return, null);
        setRightText("保存", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing is sent unless every check passes; the request is then rebuilt from the
                // current field values.
                if (checkInput()) {
                    assemblyRequest();
                    showProgress("", "正在提交...", false);
                    if (isEdit) {
                        shippingAddressMananger.modifyShippingAddress(ShippingAddressDetailActivity.this, addressInfoRequest, addressInfoResponse.getId(), modifyCallback);
                    } else {
                        shippingAddressMananger.createShippingAddress(ShippingAddressDetailActivity.this, addressInfoRequest, createCallback);
                    }
                }
            }
        });
        if (isEdit) {
            // Appending onto the empty fields prefills them.
            username.append(addressInfoResponse.getName());
            address.append(addressInfoResponse.getAddress());
            contactInfo.append(addressInfoResponse.getContactInfo());
            isDefault.setChecked(addressInfoResponse.getIsDefault() != null && addressInfoResponse.getIsDefault() == 1);
            addressLocate.append(addressInfoResponse.getLocateString());
            // Copying the stored region lets an edit be saved without reopening the picker,
            // because assemblyRequest needs selectAddressId.
            selectAddressName = addressInfoResponse.getLocateString();
            selectAddressId = addressInfoResponse.getLocateId();
        }
    }

    /**
     * Checks run in order (name, contact, region, detailed address) and stop at the first failure
     * with a toast. Name is capped at 32 and detailed address at 128 as measured by
     * getInputLength(2). Contact is only checked for being empty.
     */
    private boolean checkInput() {
        if (username.getText().length() == 0) {
            Toast.makeText(this, "请输入姓名", Toast.LENGTH_SHORT).show();
            return false;
        }

        if (username.getInputLength(2) > 32) {
            Toast.makeText(this, "姓名长度超过限制", Toast.LENGTH_SHORT).show();
            return false;
        }

        if (contactInfo.getText().length() == 0) {
            Toast.makeText(this, "请输联系方式", Toast.LENGTH_SHORT).show();
            return false;
        }

        // The region label is filled only by the picker result or the edit prefill, so an empty
        // label means no region ids are set yet.
        if (addressLocate.getText().length() == 0) {
            Toast.makeText(this, "请选择省市区", Toast.LENGTH_SHORT).show();
            return false;
        }

        if (address.getText().length() == 0) {
            Toast.makeText(this, "请输入详细地址", Toast.LENGTH_SHORT).show();
            return false;
        } else if (address.getInputLength(2) > 128) {
            Toast.makeText(this, "详细地址长度超过限制", Toast.LENGTH_SHORT).show();
            return false;
        }

        return true;
    }

    private void assemblyRequest() {
        addressInfoRequest = new UserShippingAddressInfoRequest();
        addressInfoRequest.setUserId(AccountManager.getInstance().getUserId());
        addressInfoRequest.setName(username.getText().toString());
        addressInfoRequest.setContactInfo(contactInfo.getText().toString());
        addressInfoRequest.setAddress(address.getText().toString());
        // The hyphen is escaped because split takes a regex. For example "11-1101-110101" gives
        // province 11, city 1101 and district 110101, while "11-1101" leaves the district null. A
        // non-numeric part makes parseLong throw NumberFormatException.
        String[] split = selectAddressId.split("\\-");

        addressInfoRequest.setProvinceId(Long.parseLong(split[0]));
        addressInfoRequest.setCityId(split.length >= 2 ? Long.valueOf(Long.parseLong(split[1])) : null);
        addressInfoRequest.setDistrictId(split.length >= 3 ? Long.valueOf(Long.parseLong(split[2])) : null);

        // The switch state is sent as 1 for default and 0 otherwise.
        addressInfoRequest.setIsDefault(isDefault.isChecked() ? 1 : 0);
    }

    /**
     * Builds the returned address from the last request, adds the region names and the id, and
     * sets RESULT_OK with the "addressInfo" and "operate" extras. It then shows a toast for the
     * operation and closes the screen.
     */
    private void innerBizSuccess(Long data, int operate) {
        addressInfoResponse = addressInfoRequest.toResponse();
        // Names are split at the same positions as the ids, so "A-B" gives province A, city B and
        // district null.
        String[] split = selectAddressName.split("\\-");

        addressInfoResponse.setProvinceName(split[0]);
        addressInfoResponse.setCityName(split.length >= 2 ? split[1] : null);
        addressInfoResponse.setDistrictName(split.length >= 3 ? split[2] : null);
        // The id comes from the caller: the server's new id for create, or the existing id for
        // modify and delete.
        addressInfoResponse.setId(data);

        Intent intent = new Intent();
        intent.putExtra("addressInfo", addressInfoResponse);
        intent.putExtra("operate", operate);
        setResult(Activity.RESULT_OK, intent);

        // Operate 1, 2 and 3 map to the add, modify and delete success messages; any other value
        // shows no toast.
        switch (operate) {
            case 1:
                Toast.makeText(this, "添加成功", Toast.LENGTH_SHORT).show();
                break;
            case 2:
                Toast.makeText(this, "修改成功", Toast.LENGTH_SHORT).show();
                break;
            case 3:
                Toast.makeText(this, "删除成功", Toast.LENGTH_SHORT).show();
                break;
        }
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker or another request code leaves the previous region in place.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 112) {
                // The label and both strings are updated together so the name and id parts stay
                // aligned.
                selectAddressName = data.getStringExtra("selectAddressName");
                addressLocate.setText(selectAddressName);
                selectAddressId = data.getStringExtra("selectAddressId");
            }
        }
    }
}
