/*
 * Fields start empty for a new group, or showQun fills them for an update. The avatar and the QR
 * code are chosen through PictureSelMenu. onActivityResult takes the camera or gallery result and
 * sends it either to the crop for the avatar or to QR decoding, keeping the saved photo path and
 * the decoded link. Industry is picked on a list page whose result arrives with request code 1.
 * publish checks the form, uploads a local avatar first when needed, and then sends the group; a
 * stored group also gets a delete button.
 */
package cn.draremex.wsy.fragment;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import cn.draremex.wsy.AppContext;
import cn.draremex.wsy.ProtoHttpHandler;
import cn.draremex.wsy.R;
import cn.draremex.wsy.Remote;
import cn.draremex.wsy.activity.BackPage;
import cn.draremex.wsy.base.BaseFragment;
import cn.draremex.wsy.probuf.MainProtos;
import cn.draremex.wsy.probuf.ResultProtos;
import cn.draremex.wsy.util.ImageUtil;
import cn.draremex.wsy.util.UIHelper;
import cn.draremex.wsy.widget.PictureSelMenu;

import java.io.File;
import java.io.IOException;

import org.kymjs.kjframe.KJBitmap;

/**
 * Form for publishing or updating a QQ group (type 2), the QQ twin of WeiXinQunEditFragment. The
 * group's QR code is sent as its decoded join link. It is an update only when the arguments carry
 * "modify" = true, with the group under "qqQun".
 */
public class QQQunEditFragment extends BaseFragment implements View.OnClickListener {

	/**
	 * Shared by every instance of this fragment.
	 */
	private static KJBitmap bitmapLoader = new KJBitmap();

	EditText qunNameEdit;
	EditText qunNumberEdit;
	EditText qunDetailEdit;

	ImageView photoView;
	ImageView qrcodeView;
	TextView photoTextView;
	TextView qrcodeTextView;
	Button deleteButton;
	TextView industryText;

	/**
	 * Set only from the arguments; its id is read when updating or deleting.
	 */
	MainProtos.PQQQun qunInfo;
	boolean modify = false;
	/**
	 * Routes the next picked picture: true to the avatar crop, false to QR decoding.
	 */
	boolean pickingPhoto = true;
	/**
	 * Decoded text of the group QR code (the join link).
	 */
	String qrCodeUrl = "";
	private String[] industries;
	/**
	 * A local file saved after cropping, or the stored remote face starting with "http".
	 */
	private String photoPath = "";
	/**
	 * The chosen position in industries; publish refuses any value at or below 0.
	 */
	int industryIndex = 0;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Bundle bundle = getArguments();
		if (bundle != null) {
			// The title changes whenever arguments exist, even if "modify" is false.
			getActivity().setTitle("更新QQ群");
			qunInfo = (MainProtos.PQQQun) bundle.getSerializable("qqQun");
			modify = bundle.getBoolean("modify");
		}
		// Loaded here, before onViewCreated, because showQun reads names from it.
		industries = getResources().getStringArray(R.array.txt_industry);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_qqqun_edit, container, false);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		qunNameEdit = (EditText) view.findViewById(R.id.et_qq_qun_name);
		qunNumberEdit = (EditText) view.findViewById(R.id.et_qq_qun_number);
		qunDetailEdit = (EditText) view.findViewById(R.id.et_qq_qun_detail);
		photoView = (ImageView) view.findViewById(R.id.iv_qq_qun_photo);
		qrcodeView = (ImageView) view.findViewById(R.id.iv_qq_qun_qrcode);
		photoTextView = (TextView) view.findViewById(R.id.tv_qq_qun_photo);
		qrcodeTextView = (TextView) view.findViewById(R.id.tv_qq_qun_qrcode);
		deleteButton = (Button) view.findViewById(R.id.btn_qq_qun_delete);
		industryText = (TextView) view.findViewById(R.id.tv_qq_qun_industry);
		industryText.setOnClickListener(this);
		view.findViewById(R.id.tv_qq_qun_help).setOnClickListener(this);
		view.findViewById(R.id.btn_qq_qun_publish).setOnClickListener(this);
		view.findViewById(R.id.btn_qq_qun_top).setOnClickListener(this);
		photoView.setOnClickListener(this);
		qrcodeView.setOnClickListener(this);
		// The delete button and the stored values appear only for an update.
		if (modify)
			showQun(qunInfo);
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.iv_qq_qun_photo:
				// Set before the menu opens, so the later onActivityResult knows where the picture
				// goes.
				pickingPhoto = true;
				new PictureSelMenu(this, null).show();
				break;
			case R.id.iv_qq_qun_qrcode:
				pickingPhoto = false;
				new PictureSelMenu(this, null).show();
				break;
			case R.id.tv_qq_qun_industry:
				pickIndustry();
				break;
			case R.id.tv_qq_qun_help:
				new AlertDialog.Builder(getActivity())
						.setMessage("打开QQ->找到群->群资料->分享群二维码->保存到手机")
						.setPositiveButton("确定", null)
						.show();
				break;
			case R.id.btn_qq_qun_publish:
				publish(0);
				break;
			case R.id.btn_qq_qun_top:
				// Pinned publishing goes through this confirmation; 继续发布 calls publish with 1.
				new AlertDialog.Builder(getActivity()).setTitle("提示").setMessage("置顶发布将会消耗200积分，积分可以通过转发推荐获取")
						.setPositiveButton("继续发布", new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialogInterface, int i) {
								publish(1);
							}
						}).setNegativeButton("取消", null).show();
				break;
		}
	}

	private void showTip(String text) {
		Toast toast = Toast.makeText(getActivity(), text, Toast.LENGTH_LONG);
		// Shown near the top of the screen, 10 pixels down.
		toast.setGravity(Gravity.TOP, 0, 10);
		toast.show();
	}

	/**
	 * top is 0 for a normal post and 1 for a pinned one. The first failed check shows a tip.
	 */
	public void publish(final int top) {
		if (industryIndex <= 0) {
			showTip("请选择所属行业");
			return;
		}
		// The name must be 1 to 10 characters: 10 passes, while 11 or an empty name fails.
		if (qunNameEdit.getText().toString().length() > 10 || qunNameEdit.getText().toString().length() == 0) {
			showTip("请输入小于十位的群名称");
			return;
		} else if ("".equals(qunNumberEdit.getText().toString())) {
			showTip("QQ群号不能为空");
			return;
		} else if ("".equals(qunDetailEdit.getText().toString())) {
			showTip("QQ群简介不能为空");
			return;
		} else if (TextUtils.isEmpty(photoPath)) {
			showTip("QQ群头像不能为空");
			return;
		} else if (TextUtils.isEmpty(qrCodeUrl)) {
			showTip("QQ群二维码不能为空");
			return;
		}

		// A new group sends 0 as its id; an update sends the stored group's id.
		final int id = modify ? qunInfo.getId() : 0;
		final String action = modify ? "更新QQ群" : "新建QQ群";

		// Shared by both paths below. On success it closes the page; on a server error it shows
		// the message with the action.
		final ProtoHttpHandler handler = new ProtoHttpHandler(getActivity()) {
			@Override
			public void onResult(Object object) {
				AppContext.showShortToast(action + "成功");
				getActivity().finish();
			}

			@Override
			public void showError(ResultProtos.PResult result) {
				AppContext.showShortToast(action + "失败，" + result.getErrorMsg());
			}

			@Override
			public void onStart() {
				super.onStart();
				showProgressDialog("发布中...");
			}

			@Override
			public void onFinish() {
				super.onFinish();
				dismissDialog();
			}
		};

		// A local photo is uploaded first and published with the returned path; a stored "http"
		// face is sent as null, so the server keeps it.
		if (!photoPath.startsWith("http")) {
			Remote.uploadImage(photoPath, new ProtoHttpHandler(getActivity()) {
				@Override
				public void onResult(Object object) {
					String url = ((MainProtos.PUploadImage) object).getPath();
					// The argument 2 marks a QQ group, and the upload's returned path stands in
					// place of the local file path.
					Remote.addQun(top, 2, id, industryIndex, qunNameEdit.getText().toString(), url,
							qunNumberEdit.getText().toString(), qunDetailEdit.getText().toString(), qrCodeUrl, handler);
				}

				@Override
				public void onStart() {
					super.onStart();
					showProgressDialog("发布中...");
				}

				@Override
				public void onFinish() {
					super.onFinish();
					dismissDialog();
				}
			});
		} else {
			Remote.addQun(top, 2, id, industryIndex, qunNameEdit.getText().toString(), null,
					qunNumberEdit.getText().toString(), qunDetailEdit.getText().toString(), qrCodeUrl, handler);
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (resultCode == Activity.RESULT_OK) {
			switch (requestCode) {
				case 61441: // photo taken with the camera
				case 61442: // image picked from the gallery
					// A camera photo is read from the capture file ImageUtil provides, a gallery
					// pick from the returned data.
					Uri uri = requestCode == 61441 ? Uri.fromFile(new File(ImageUtil.getCapturePath())) : data.getData();
					if (pickingPhoto)
						cropImage(uri);
					else
						loadQrCode(uri);
					break;
				case 61443: // cropped image, returned inline
					Bundle bundle = data.getExtras();
					if (bundle != null) {
						Bitmap photo = bundle.getParcelable("data");
						photoTextView.setVisibility(View.INVISIBLE);
						photoView.setImageBitmap(photo);
						// The cropped bitmap is written to a file, and publish will upload that
						// path.
						photoPath = ImageUtil.saveBitmap(photo);
					}
					break;
				case 1: // industry picked from the list
					// A missing position reads as 0. That leaves the text unchanged and makes
					// publish ask for an industry.
					industryIndex = data.getIntExtra("position", 0);
					if (industryIndex > 0) {
						industryText.setText(industries[industryIndex]);
					}
					break;
			}
		}
	}

	public void cropImage(Uri uri) {
		// Asks for a square 170 by 170 JPEG returned inline as "data" rather than written to a
		// file, which is what the 61443 case reads.
		Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setDataAndType(uri, "image/*");
		intent.putExtra("aspectX", 1);
		intent.putExtra("aspectY", 1);
		intent.putExtra("outputX", 170);
		intent.putExtra("outputY", 170);
		intent.putExtra("scale", true);
		intent.putExtra("scaleUpIfNeeded", true);
		intent.putExtra("outputFormat", "JPEG");
		intent.putExtra("return-data", true);
		startActivityForResult(intent, 61443);
	}

	/**
	 * Only a QQ group link (qm.qq.com) is taken from the decoded QR code.
	 */
	public void loadQrCode(Uri uri) {
		try {
			Bitmap bitmap = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), uri);
			String text = ImageUtil.readQrCode(bitmap);
			// A decoded text without qm.qq.com, or an empty one, keeps the previous link and only
			// shows a toast.
			if (!"".equals(text) && text.contains("qm.qq.com")) {
				qrCodeUrl = text;
				qrcodeView.setImageBitmap(bitmap);
				qrcodeTextView.setVisibility(View.INVISIBLE);
			} else {
				AppContext.showShortToast("解析二维码失败，请重新上传清晰的QQ群二维码");
			}
		} catch (IOException e) {
			// A picture that cannot be read is only logged, and the form stays as it was.
			e.printStackTrace();
		}
	}

	/**
	 * Fills the form from a stored group; the QR image is rebuilt from the stored link.
	 */
	public void showQun(MainProtos.PQQQun qun) {
		deleteButton.setVisibility(View.VISIBLE);
		qunNameEdit.setText(qun.getName());
		qunNumberEdit.setText(qun.getNumber());
		qunDetailEdit.setText(qun.getRemark());
		UIHelper.loadImage(photoView, R.drawable.default_personal_photo, qun.getFace(), bitmapLoader, 200, 200);
		// The stored face starts with "http", so publish sends no new avatar unless one is picked.
		photoPath = qun.getFace();
		industryIndex = qun.getIndustry();
		if (industryIndex <= 0) {
			industryText.setText("请选择");
		} else {
			industryText.setText(industries[industryIndex]);
		}
		// The stored link is kept for publish and also redrawn as a QR image.
		qrCodeUrl = qun.getAction();
		qrcodeView.setImageBitmap(ImageUtil.createQrCode(qun.getAction()));
		photoTextView.setVisibility(View.GONE);
		qrcodeTextView.setVisibility(View.GONE);

		deleteButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Deletes by type 2 and the stored group's id; success closes the page.
				Remote.removeQun(2, qunInfo.getId(), new ProtoHttpHandler(getActivity()) {
					@Override
					public void onResult(Object object) {
						AppContext.showShortToast("删除QQ群成功");
						getActivity().finish();
					}

					@Override
					public void showError(ResultProtos.PResult result) {
						AppContext.showShortToast("删除QQ群失败，" + result.getErrorMsg());
					}
				});
			}
		});
	}

	/**
	 * The result comes back in onActivityResult with request code 1.
	 */
	private void pickIndustry() {
		Bundle data = new Bundle();
		data.putString("title", getString(R.string.txt_industry));
		data.putStringArray("data", industries);
		// The industry names and the title go to the list page, and its pick comes back to
		// onActivityResult.
		UIHelper.startBackPageForResult(this, 1, BackPage.LISTVIEW, data);
	}
}
