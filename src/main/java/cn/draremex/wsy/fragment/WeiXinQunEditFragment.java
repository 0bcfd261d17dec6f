/*
 * Creates or updates a WeChat group listing through a form with name, account, description,
 * avatar, QR code and industry. Arguments flag update mode, which prefills the form and enables
 * deleting. Shared state links the steps. pickingPhoto sends the image result to the avatar crop
 * or to QR decoding, photoPath and qrCodeUrl hold the chosen images, and industryIndex holds the
 * list choice. publish checks the fields in order, uploads a local avatar first if needed, and
 * then calls Remote.addQun. Success finishes the host activity.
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

import butterknife.ButterKnife;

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

import com.google.protobuf.InvalidProtocolBufferException;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;
import com.loopj.android.http.AsyncHttpResponseHandler;

import java.io.File;
import java.io.IOException;
import java.util.Hashtable;

import org.apache.http.Header;
import org.kymjs.kjframe.KJBitmap;

public class WeiXinQunEditFragment extends BaseFragment {

	/**
	 * Static, so one loader is shared by every instance of this fragment.
	 */
	private static KJBitmap bitmapLoader = new KJBitmap();
	
	/**
	 * These view fields are filled by the generated injector in onViewCreated and are null before
	 * that.
	 */
	EditText qunNameEdit;
	EditText qunAccountEdit;
	EditText qunDetailEdit;

	ImageView photoView;
	ImageView qrcodeView;
	TextView helpView;
	TextView photoTextView;
	TextView qrcodeTextView;
	Button deleteButton;
	TextView industryText;

	MainProtos.PWxQun qunInfo;
	boolean modify = false;
	/**
	 * One onActivityResult serves both image views, so this flag records which view started the
	 * picker. It is true for the avatar and false for the QR code.
	 */
	boolean pickingPhoto = true;
	/**
	 * This stays empty until a QR image decodes to an accepted link or showQun loads the stored
	 * link, and publish refuses an empty value.
	 */
	String qrCodeUrl = "";
	private String[] industries;
	/**
	 * This is either a local file saved from a crop or the remote face link from showQun. publish
	 * uploads it only when it does not start with "http".
	 */
	private String photoPath = "";
	/**
	 * Index into industries. Zero means nothing is chosen, and publish rejects it.
	 */
	int industryIndex = 0;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Bundle bundle = getArguments();
		if (bundle != null) {
			// The title is set whenever arguments exist, even when the modify flag is false.
			getActivity().setTitle("更新微信群");
			qunInfo = (MainProtos.PWxQun) bundle.getSerializable("wxQun");
			modify = bundle.getBoolean("modify");
		}
		industries = getResources().getStringArray(R.array.txt_industry);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_weixinqun_edit, container,
				false);
	}
	 
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// Must come before the listeners below, since the view fields are null until injection.
		ButterKnife.inject(this, view);
		photoView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				pickingPhoto = true;
				PictureSelMenu menu = new PictureSelMenu(WeiXinQunEditFragment.this, null);
				menu.show();
			}
		});
		
		qrcodeView.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View v) {
				pickingPhoto = false;
				PictureSelMenu menu = new PictureSelMenu(WeiXinQunEditFragment.this, null);
				menu.show();			
			}
		});
		
		qrcodeView.setDrawingCacheEnabled(true);
		// showQun needs qunInfo, so update mode relies on the "wxQun" argument being present.
		if (modify)
			showQun(qunInfo);
		
	}

	public void onClick(View view) {
		switch(view.getId()) {
			case R.id.tv_btn_right: {
				pickIndustry();
				break;
			}
			case R.id.btn_submit: {
				publish(0);
				break;
			}
			case R.id.btn_set_top: {
				// A pinned post needs confirmation and calls publish(1). The negative button only
				// closes the dialog.
				new AlertDialog.Builder(getActivity()).setTitle("提示").setMessage("置顶发布将会消耗200积分，积分可以通过转发推荐获取").setPositiveButton("继续发布", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialogInterface, int i) {
						publish(1);
					}
				}).setNegativeButton("取消", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialogInterface, int i) {

					}
				}).show();
				break;

			}
		}
	}
	
	/**
	 * 发布结果提示的动作名
	 */
	private String getActionName() {
		return modify ? "更新微信群" : "新建微信群";
	}

	/**
	 * top is 0 for a normal post and 1 for a pinned one. Checks run in a fixed order, and the
	 * first failure shows a toast and returns.
	 */
	public void publish(int top)
	{
		if(industryIndex <= 0) {
			Toast toast = Toast.makeText(getActivity(), "请选择所属行业", Toast.LENGTH_LONG) ;
			toast.setGravity(Gravity.TOP, 0, 10);
			toast.show();
			return;
		}

		// The name must be 1 to 10 characters long. An 11-character name or an empty one is
		// rejected here.
		if((qunNameEdit.getText().toString()).length() > 10 || qunNameEdit.getText().toString().length() == 0)
		{
			Toast toast = Toast.makeText(getActivity(), "请输入小于十位的群名称", Toast.LENGTH_LONG);
			toast.setGravity(Gravity.TOP, 0, 10);
			toast.show();
			return;
		}	
		
		else if("".equals(qunAccountEdit.getText().toString()))
		{
			Toast toast = Toast.makeText(getActivity(), "微信群号不能为空", Toast.LENGTH_LONG);
			toast.setGravity(Gravity.TOP, 0, 10);
			toast.show();
			return;
		}
		
		else if("".equals(qunDetailEdit.getText().toString()))
		{
			Toast toast = Toast.makeText(getActivity(), "微信群简介不能为空", Toast.LENGTH_LONG);
			toast.setGravity(Gravity.TOP, 0, 10);
			toast.show();
			return;
		}
		
		else if(TextUtils.isEmpty(photoPath))
		{
			Toast toast = Toast.makeText(getActivity(), "微信群头像不能为空", Toast.LENGTH_LONG);
			toast.setGravity(Gravity.TOP, 0, 10);
			toast.show();
			return;
		}
		
		else if(TextUtils.isEmpty(qrCodeUrl))
		{
			Toast toast = Toast.makeText(getActivity(), "微信群二维码不能为空", Toast.LENGTH_LONG);
			toast.setGravity(Gravity.TOP, 0, 10);
			toast.show();
			return;
		}	
		 
		// A new group is sent with id 0. An update sends the existing group's id.
		int id = 0;
		if(this.modify)
			id = qunInfo.getId();
		
		// This handler receives the addQun result on both paths below. On success it shows a toast
		// and finishes the activity, and on error it keeps the form open.
		final ProtoHttpHandler handler = new ProtoHttpHandler(getActivity()) {

			@Override
			public void onResult(Object object) {
				AppContext.showShortToast(getActionName() + "成功");
				getActivity().finish();
			}
			
			@Override
			public void showError(ResultProtos.PResult result) {
				AppContext.showShortToast(getActionName() + "失败，" + result.getErrorMsg());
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
		
		
		
		if(!photoPath.startsWith("http"))
		{
			// Copied into a final local so the anonymous upload handler can read it.
			final int qunId = id;
			// upload the local photo first, then publish with the returned path
			Remote.uploadImage(photoPath, new ProtoHttpHandler(getActivity()) {
				
				@Override
				public void onResult(Object object) {
					// The uploaded image's server path becomes the face argument of addQun, so the
					// group is created only after the upload succeeds.
					String url = ((MainProtos.PUploadImage)object).getPath();
					Remote.addQun(top, 1, qunId, industryIndex, qunNameEdit.getText().toString(), url, qunAccountEdit.getText().toString(), qunDetailEdit.getText().toString(), qrCodeUrl, handler);					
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
		}
		else
		{
		    // A photo path that starts with "http" is already remote, so no face is sent here.
		    Remote.addQun(top, 1, id, industryIndex, qunNameEdit.getText().toString(), null, qunAccountEdit.getText().toString(), qunDetailEdit.getText().toString(), qrCodeUrl, handler);
		}
	}


	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Cancelled or failed results are ignored, which leaves the current images and industry
		// unchanged.
		if(resultCode == Activity.RESULT_OK) {
			switch(requestCode) {
			case 61441: // photo taken with the camera
				// The camera writes to the fixed capture path rather than returning data, so the
				// Uri is rebuilt from that file.
				String fileName = ImageUtil.getCapturePath();
				Uri uri = Uri.fromFile(new File(fileName));
				if(pickingPhoto)
					cropImage(uri);
				else
					loadQrCode(uri);
				break;
			
			case 61442: // image picked from the gallery
				uri = data.getData();	
				if(pickingPhoto)
					cropImage(uri);
				else
					loadQrCode(uri);
				break;
			case 61443: // cropped image
				// The crop request sets return-data, so the cropped bitmap comes back inline under
				// the "data" extra.
				Bundle bundle = data.getExtras();
				if(bundle != null) {
					/** 
					 * 在这里获取剪裁后的图片。
					 */
					Bitmap photo = bundle.getParcelable("data");
					photoTextView.setVisibility(View.INVISIBLE);
					photoView.setImageBitmap(photo);
					// The path of a saved bitmap is local, so the next publish uploads it before
					// calling addQun.
					photoPath = ImageUtil.saveBitmap(photo);				
				}
				break;
				
			case 1:
				// Request code 1 comes from pickIndustry. A position of 0 leaves the label
				// unchanged and is still rejected by publish.
				industryIndex = data.getIntExtra("position", 0);
				if (industryIndex > 0) {
					industryText.setText(industries[industryIndex]);

				}
				break;

				
			}
		}
	}
	
	//裁剪图片
	public void cropImage(Uri uri){
		// Asks a system crop activity for a square 1:1 crop scaled to 170 by 170, and returns it
		// to onActivityResult under request code 61443.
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
	
	public void loadQrCode(Uri uri){
		
		Bitmap mBitmap;
		
		try{
			mBitmap = MediaStore.Images.Media
					.getBitmap(this.getActivity().getContentResolver(), uri);	
			
			// Kept only when it passes the check. Otherwise, or on IOException (only a stack trace
			// is logged), the previous value stays.
			String text = ImageUtil.readQrCode(mBitmap);
			
			// The decoded text is kept only if it is non-empty and contains the expected WeChat
			// host, so a failed decode or any other QR code leaves qrCodeUrl as it was.
			if(!"".equals(text) && text.contains("weixin.qq.com"))
			{
				qrCodeUrl = text;
				qrcodeView.setImageBitmap(mBitmap);
			    qrcodeTextView.setVisibility(View.INVISIBLE);				
			}
			else
			{
				AppContext.showShortToast("解析二码维失败，请重新上传清晰微信群二维码");
			}				
			
		} catch (IOException e) {			
			e.printStackTrace();
		}
		
	}
	
	public void showHelpDialog()
	{
		new android.app.AlertDialog.Builder(getActivity())
		.setMessage(
				"打开微信->找到群->进入群详细页面->群二维码->点击右上角菜单保存到手机")
				.setPositiveButton("确定",
						new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								dialog.dismiss();
							}
						}).show();
		 
	}
	
	/**
	 * Prefills the form from a stored group and is called only in update mode. It also attaches
	 * the delete action, which is why the delete button works only here.
	 */
	public void showQun(MainProtos.PWxQun qun)
	{
		deleteButton.setVisibility(View.VISIBLE);
		qunNameEdit.setText(qun.getName());
		qunAccountEdit.setText(qun.getAccount());
		qunDetailEdit.setText(qun.getRemark());
		UIHelper.loadImage(photoView, R.drawable.default_personal_photo, qun.getFace(), bitmapLoader, 200, 200);
		// A stored face is a remote link, so publish skips the upload unless a new crop replaces
		// this path.
		photoPath = qun.getFace();
		industryIndex = qun.getIndustry();
		int industry = qun.getIndustry();
		// Index 0 or less shows the "please choose" label instead of reading industries.
		if (industry <= 0) {
			industryText.setText("请选择");
		} else {
			industryText.setText(industries[industry]);
		}
		
		// Error correction level H, UTF-8 text and a one-module margin.
		Hashtable<EncodeHintType, Object> hints = new Hashtable<EncodeHintType, Object>();
		hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);  
		hints.put(EncodeHintType.CHARACTER_SET, "UTF-8"); 
		hints.put(EncodeHintType.MARGIN, 1); 
		qrCodeUrl = qun.getAction();
		try {
			// The QR image is not downloaded. It is redrawn at 170 by 170 from the stored action
			// link, which is also kept as qrCodeUrl.
			BitMatrix matrix = new MultiFormatWriter().encode(qun.getAction(), BarcodeFormat.QR_CODE, 170, 170, hints);
			int width = matrix.getWidth();
	        int height = matrix.getHeight();
	        // Unset pixels stay 0, which is fully transparent in ARGB_8888. Set modules become
	        // opaque black 0xff000000, at index y*width+x.
	        int[] pixels = new int[width * height];
	        for (int y = 0; y < height; y++) {
	            for (int x = 0; x < width; x++) {
	                if (matrix.get(x, y)) {
	                	pixels[y * width + x] = 0xff000000;
	                }
	            }
	        }
	        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
	        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
	        qrcodeView.setImageBitmap(bitmap);
			photoTextView.setVisibility(View.GONE);
			qrcodeTextView.setVisibility(View.GONE);
			
			// This runs inside the try, so if encoding throws WriterException the delete button is
			// shown but gets no listener.
			deleteButton.setOnClickListener(new View.OnClickListener(){

				@Override
				public void onClick(View v) {
					
				    Remote.removeQun(1, qunInfo.getId(), new AsyncHttpResponseHandler(){

						@Override
						public void onSuccess(int statusCode, Header[] headers,
								byte[] responseBody) {
							try {
								// A non-zero result type returns without any toast and leaves the
								// screen open. Type 0 shows success and falls through to finish.
								if(ResultProtos.PResult.parseFrom(responseBody).getType() != 0)
									return;
								qrcodeView.setDrawingCacheEnabled(false);
								AppContext.showShortToast("删除微信群成功");
							} catch (InvalidProtocolBufferException e) {
								e.printStackTrace();
								AppContext.showShortToast("删除微信群失败");
								return;
							}
							getActivity().finish();
						}

						@Override
						public void onFailure(int statusCode, Header[] headers,
								byte[] responseBody, Throwable error) {
							AppContext.showShortToast("网络连接错误，删除微信群失败！");
						}
					});
											
				}
				
			});
			
		} catch (WriterException e) {
			 
			e.printStackTrace();
		}
		
	}
	
	private void pickIndustry() {
		Bundle data = new Bundle();
		data.putString("title", getString(R.string.txt_industry));
		data.putStringArray("data", industries);
		UIHelper.startBackPageForResult(this, 1, BackPage.LISTVIEW, data);
	}
	
	/**
	 * Parses the reply as a PResult. Type 0 means success and finishes the activity. Any other
	 * type, or bytes that cannot be parsed, shows a create or update failure toast chosen by
	 * modify.
	 */
	protected AsyncHttpResponseHandler saveHandler = new AsyncHttpResponseHandler() {

		@Override
		public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {

			try {
				ResultProtos.PResult result = ResultProtos.PResult.parseFrom(responseBody);
				if (result.getType() != 0) {
					if(modify) {
						AppContext.showShortToast("更新微信群失败："+ result.getErrorMsg());
					} else {
						AppContext.showShortToast("新建微信群失败："+ result.getErrorMsg());
					}
					return;
				} else {
					qrcodeView.setDrawingCacheEnabled(false);
					if(modify) {
						AppContext.showShortToast("更新微信群成功");
					} else {
						AppContext.showShortToast("新建微信群成功");
					}
				}
			} catch (InvalidProtocolBufferException e) {
				e.printStackTrace();
				if(modify) {
					AppContext.showShortToast("更新微信群失败：数据格式有误！");
				} else {
					AppContext.showShortToast("新建微信群失败：数据格式有误！");
				}
				return;
			}
			getActivity().finish();
		}

		@Override
		public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
			// The network failure message is the same in both create and update mode.
			AppContext.showShortToast("新建微信群失败，请检查网络！");
		}
		
	};	
}
