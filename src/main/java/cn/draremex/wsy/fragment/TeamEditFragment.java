/*
 * Creates or updates a team. The user enters a name and description, picks a photo that is cropped
 * to a 170x170 square, and picks an industry, then publishes normally or pinned to the top.
 * Arguments select edit mode, which fills the form from the passed team and shows a delete button.
 * onActivityResult stores the photo and industry results in facePath and industryIndex, which
 * publish validates. A local photo is uploaded first, and the team is then sent with the returned
 * path.
 */
package cn.draremex.wsy.fragment;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.draremex.wsy.AppContext;
import cn.draremex.wsy.ProtoHttpHandler;
import cn.draremex.wsy.R;
import cn.draremex.wsy.Remote;
import cn.draremex.wsy.activity.BackPage;
import cn.draremex.wsy.base.BaseFragment;
import cn.draremex.wsy.probuf.MainProtos;
import cn.draremex.wsy.probuf.ResultProtos;
import cn.draremex.wsy.probuf.SocialProtos;
import cn.draremex.wsy.util.ImageUtil;
import cn.draremex.wsy.util.UIHelper;
import cn.draremex.wsy.widget.PictureSelMenu;

import java.io.File;

import org.kymjs.kjframe.KJBitmap;
import org.kymjs.kjframe.utils.StringUtils;

public class TeamEditFragment extends BaseFragment {
	EditText mTeamName;
	EditText mTeamRemark;
	ImageView mTeamPhoto;
	TextView mTeamphototext;
	TextView tvFiledInfo;
	Button mButtonDelete;
	SocialProtos.PTeamerDetail team;
	private String[] industryNames;
	private KJBitmap bitmapLoader = new KJBitmap();
	/**
	 * True only when the arguments carry "modify" set to true. It selects the action name in
	 * toasts, the team id that is sent, and whether fillForm runs.
	 */
	private boolean editMode = false;
	/** 头像路径 */
	private String facePath = "";
	/**
	 * 0 means no industry is chosen: publish rejects it, and the label is updated only for
	 * positive values.
	 */
	int industryIndex = 0;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		Bundle args = getArguments();
		if (args != null) {
			setActivityTitle("更新团队");
			team = (SocialProtos.PTeamerDetail) args.getSerializable("team");
			editMode = args.getBoolean("modify");
		}

		industryNames = getResources().getStringArray(R.array.industry_names);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		return inflater.inflate(R.layout.fragment_team_edit, container, false);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		ButterKnife.inject(this, view);

		mTeamPhoto.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// 更换头像
				PictureSelMenu menu = new PictureSelMenu(TeamEditFragment.this,
						null);
				menu.show();
			}
		});
		// 编辑模式
		if (editMode) {
			// fillForm writes to the injected views, so it has to follow ButterKnife.inject.
			fillForm(team);
		}
	}

	// ==========================================================================
	// 控制区
	// ==========================================================================

	public void OnClick(View view) {
		switch (view.getId()) {
		case R.id.tv_btn_right:
			pickIndustry();
			break;
		case R.id.btn_submit:
			publish(0);
			break;
		case R.id.btn_set_top:
			// The dialog warns that a pinned publish costs points, so publish(1) runs only after
			// the user confirms; cancelling just closes the dialog.
			new AlertDialog.Builder(getActivity()).setTitle("提示")
					.setMessage("置顶发布将会消耗500积分，积分可以通过转发推荐获取")
					.setPositiveButton("继续发布", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog,
								int which) {
							publish(1);
						}
					}).setNegativeButton("取消", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog,
								int which) {
						}
					}).show();
			break;
		default:
			break;
		}
	}

	/**
	 * 发布结果提示的动作名
	 */
	private String getActionName() {
		return editMode ? "更新团队" : "创建团队";
	}

	/**
	 * 
	 * @param top
	 *            是否置顶 0-不置顶；1-置顶
	 */
	public void publish(int top) {
		String title = mTeamName.getText().toString().trim();
		// The checks run on trimmed text, in this order, and stop with a toast at the first
		// failure. For example, "  Team A  " trims to 6 characters and passes, while a 9-character
		// name is rejected.
		if (StringUtils.isEmpty(title) || title.length() > 8) {
			AppContext.showShortToast("请输入8字符以内的团队名称");
			return;
		}
		final String content = mTeamRemark.getText().toString().trim();
		if (StringUtils.isEmpty(content) || content.length() > 200) {
			AppContext.showShortToast("请填写200字符以内的团队简介");
			return;
		}
		if (TextUtils.isEmpty(facePath)) {
			AppContext.showShortToast("先选择或上传头像");
			return;
		}
		if (industryIndex <= 0) {
			AppContext.showShortToast("请选择所属行业");
			return;
		}
		// Create mode sends id 0; edit mode sends the existing team's tid.
		final int id = editMode ? team.getTid() : 0; // 是否编辑模式
		// Both publish paths share this handler. It shows a progress dialog while the request
		// runs; on success it toasts and finishes the activity, and on failure it toasts the
		// server's error message.
		final ProtoHttpHandler handler = new ProtoHttpHandler(getActivity()) {
			@Override
			public void onResult(Object data) {
				AppContext.showShortToast(getActionName() + "成功");
				TeamEditFragment.this.getActivity().finish();
			}

			@Override
			public void showError(ResultProtos.PResult result) {
				AppContext.showShortToast(getActionName() + "失败，"
						+ result.getErrorMsg());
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
		// A local file is uploaded first, and addTeam runs only in the upload's onResult with the
		// returned path. A path starting with http skips the upload and passes null as the image.
		if (!facePath.startsWith("http")) {
			// 本地头像先上传，再用返回的路径发布
			Remote.uploadImage(facePath, new ProtoHttpHandler(getActivity()) {
				@Override
				public void onResult(Object data) {
					MainProtos.PUploadImage result = (MainProtos.PUploadImage) data;
					String url = result.getPath();
					Remote.addTeam(top, id, industryIndex, title, url, content, handler);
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
			return;
		}
		Remote.addTeam(top, id, industryIndex, title, null, content, handler);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (resultCode == Activity.RESULT_OK) {
			switch (requestCode) {
			case 61442:
				cropPhoto(data.getData());
				break;
			case 61441:
				// 照相机程序返回的,再次调用图片剪辑程序去修剪图片
				String path = ImageUtil.compressImageFile(ImageUtil.getCapturePath());
				cropPhoto(Uri.fromFile(new File(path)));
				break;
			// cropPhoto uses 61443 as its request code. Because return-data is set, the cropped
			// bitmap arrives in the "data" extra and is saved to a local file, so the next publish
			// uploads it.
			case 61443:
				Bundle extras = data.getExtras();
				if (extras != null) {
					Bitmap photo = extras.getParcelable("data");
					mTeamphototext.setVisibility(View.INVISIBLE);
					mTeamPhoto.setImageBitmap(photo);
					facePath = ImageUtil.saveBitmap(photo);
				}
				break;
			case 1:
				// The picker returns the chosen row as "position", defaulting to 0, which counts
				// as no industry.
				industryIndex = data.getIntExtra("position", 0);
				if (industryIndex > 0) {
					tvFiledInfo.setText(industryNames[industryIndex]);
				}
				break;
			}
		}
	}

	/**
	 * 剪切图片
	 * 
	 * @param uri
	 *            图片路径
	 */
	public void cropPhoto(Uri uri) {
		// Asks for a 1:1 crop scaled to 170x170 JPEG, returned as bitmap data rather than a file;
		// the result comes back to onActivityResult under 61443.
		Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setDataAndType(uri, "image/*");
		// 裁剪框比例
		intent.putExtra("aspectX", 1);
		intent.putExtra("aspectY", 1);
		// 输出图片大小
		intent.putExtra("outputX", 170);
		intent.putExtra("outputY", 170);
		intent.putExtra("scale", true);
		intent.putExtra("scaleUpIfNeeded", true);
		intent.putExtra("outputFormat", "JPEG");
		intent.putExtra("return-data", true);
		startActivityForResult(intent, 61443);
	}

	public void fillForm(SocialProtos.PTeamerDetail team) {
		mButtonDelete.setVisibility(View.VISIBLE);
		mTeamName.setText(team.getTeamname());
		mTeamRemark.setText(team.getRemark());
		UIHelper.loadImage(mTeamPhoto, R.drawable.default_image,
				team.getFace(), bitmapLoader, 200, 200);
		// Keeping the server URL means publish skips the upload unless a new photo is cropped.
		facePath = team.getFace();
		mTeamphototext.setVisibility(View.GONE);
		industryIndex = team.getIndustry();
		// 填充行业
		int idx = team.getIndustry();
		if (idx <= 0) {
			tvFiledInfo.setText("请选择");
		} else {
			tvFiledInfo.setText(industryNames[idx]);
		}
		// 删除团队
		mButtonDelete.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ProtoHttpHandler handler = new ProtoHttpHandler(
						TeamEditFragment.this.getActivity()) {
					@Override
					public void onResult(Object data) {
						AppContext.showShortToast("删除团队成功");
						TeamEditFragment.this.getActivity().finish();
					}

					@Override
					public void showError(ResultProtos.PResult result) {
						AppContext.showShortToast("删除团队失败");
					}
				};
				// Deletes by the tid of the team passed in the arguments. Success closes the
				// activity; failure only shows a toast.
				Remote.removeTeam(TeamEditFragment.this.team.getTid(), handler);
			}
		});
	}

	/** 选择行业 */
	private void pickIndustry() {
		Bundle bundle = new Bundle();
		bundle.putString("title", getString(R.string.txt_industry));
		bundle.putStringArray("data", industryNames);
		// Request code 1 routes the picker's result to the case 1 branch of onActivityResult.
		UIHelper.startBackPageForResult(this, 1,
				BackPage.LISTVIEW, bundle);
	}
}
