package com.alvolia.android.notepad;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.RemoteException;
import android.preference.PreferenceManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.GravityCompat;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.navigation.NavigationView;
import com.alvolia.android.notepad.Room.RoomDb;

import d.b.b.a.a.b0.a.w2;
import d.b.b.a.a.b0.a.x;
import d.b.b.a.a.b0.a.x2;
import d.b.b.a.a.b0.a.y2;
import d.b.b.a.a.b0.a.z2;
import d.b.b.a.a.f_2;
import d.b.b.a.h.a.cp;
import d.b.b.a.h.a.f00;
import d.b.b.a.h.a.na0;
import d.b.b.a.h.a.pq;
import d.b.b.a.h.a.ya0;
import app.billing.ui.BillingManager;
import app.billing.ui.DisplayDialog;
import app.billing.ui.LabelSearchDialog;
import app.billing.ui.NoteListAdapter;
import app.billing.ui.SortDialog;
import app.billing.ui.UnlockDialog;
import app.notes.db.LabelEntity;
import app.notes.db.NoteEntity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 메모 리스트 화면
 */
public class NoteListActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener, View.OnClickListener, BillingManager.BillingCallback {
	// Intent용 컨텍스트
	static public Context currentContext;
	
	// Navigation Drawer 뷰
    public DrawerLayout drawerLayout;
    public ActionBarDrawerToggle drawerToggle;
    
    // Navigation
    public NavigationView navigationView;
    public View navHeaderView;
    
    // Navigation 메뉴
    public LinearLayout labelLayout, sortLayout, displayLayout, backupLayout, restoreLayout, lockLayout, unlockLayout, privacyLayout, premiumLayout, manageLayout;
    
    // 리스트 관련
    public RecyclerView noteRecyclerView;
    public NoteListAdapter noteAdapter;
    public List<NoteEntity> notes = new ArrayList<>();
    public List<LabelEntity> labels = new ArrayList<>();
    public String sortType, sortDirection, sortTop;
    
    // 메모 추가 버튼
    public FloatingActionButton addButton;
    
    // 상단 메뉴용 영역 및 액션 아이콘들
    public ImageView navigationIcon, labelIcon;
    
    // 검색어 입력 필드
    public EditText searchField;
    
    // 화면 제목
    public TextView titleView;
    
    // 디스플레이 설정용 다이얼로그
    public DisplayDialog displayDialog;
    public String displayType;
    
    // 정렬 설정용 다이얼로그
    public SortDialog sortDialog;
    
    // 잠금 해제 대화창
    public UnlockDialog unlockDialog;
    public String lockPassword;
    
    // 라벨(폴더) 선택용 다이얼로그
    public LabelSearchDialog labelDialog;
    
    // DB 연결
    public RoomDb database;
    
    // 뒤로가기 버튼 처리용 변수 및 핸들러
    public boolean exitPending = false;
    /**
     * Message 0 is posted 2000 ms after the first back press and clears exitPending. A second
     * press inside that window exits the app.
     */
    public Handler exitHandler = new Handler() {
		@Override
		public void handleMessage(Message msg){
			if(msg.what==0){
				exitPending = false;
			}
		}	
    };
    
    // 구글 결제 서비스 관련
    public BillingManager billingManager;
    
    // 광고 관련
    public d.b.b.a.a.c0.a_2 interstitialAd; // 전면광고
    public Boolean debugAds = Boolean.FALSE; // 광고 테스트 시 강제로 광고가 나오게 하고 싶을 때 true로
    public Long lastAdTime = 0L;
    
    /**
     * 결제 등록 대화창 관련
     */
    public Dialog premiumDialog = null;
    
    // 현재 선택한 라벨 값
    public int currentLabel = 0;
    
    public int selectedPosition = 0;
    public int unusedCounter = 0;
    
    /**
     * 전면광고 로드
     */
    public final void loadInterstitialAd() {
    	// The timestamp is taken when the request starts, not when the ad arrives. A failed load
    	// still delays the next attempt in onResume.
    	lastAdTime = d.b.b.b.a_2.M();
        f_2 adRequest = new f_2(new f_2.a_2());
        String adUnitId = "ca-app-pub-0000000000000000/0000000000"; // 라이브 광고 ID
		// debugAds swaps in a separate ad unit ID, which is used instead of the live one.
		if (debugAds) { 
			adUnitId = "ca-app-pub-3940256099942544/1033173712"; // 디버깅용 광고  ID
		}        
        
        // Callback a is the load failure and b the loaded ad, which is kept for later display.
        d.b.b.a.a.c0.a_2.b(this, adUnitId, adRequest, new d.b.b.a.a.c0.b_2() {
            @Override
            public void a(d.b.b.a.a.m loadAdError) {
            	// A failed load leaves no ad, so interstitialAd is null until a later load
            	// succeeds.
            	interstitialAd = null;
            }

            @Override
            public void b(Object ad) {
                d.b.b.a.a.c0.a_2 interstitial = (d.b.b.a.a.c0.a_2) ad;
            	interstitialAd = interstitial;
            }
        });
    }
	    
	/**
	 * Back is handled in three stages, each consuming the press: first close an open drawer, then
	 * drop an active label filter, and only then run the press-twice-to-exit logic.
	 */
	@Override
    public void onBackPressed() {
		// 좌측 Navigation이 펼쳐진 상태면 Navigation 닫기
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        if (drawer.isDrawerOpen(GravityCompat.START)) {
        	drawer.closeDrawer(GravityCompat.START);
        } else {
        	// 특정 라벨을 선택한 상태면 전체 상태로 리셋
        	if(currentLabel > 0) {
        		// Returning to label 0 resets the title and icon and reloads all notes.
        		applyLabelFilter(0, "");
        	} else {
        		// 앱이 종료되지 않은 상태 즉, 현재 화면에서 처음으로 뒤로가기 버튼을 눌렀을 때는 앱 종료를 위한 기능 실행하고, 지정된 시간 이후에도 뒤로가기를 누르지 않아 앱이 종료되지 않은 상태면 앱 종료 상태를 초기화
            	if (!exitPending) {
                    Toast.makeText(this, R.string.msg_backbutton_app_exit, Toast.LENGTH_SHORT).show();
            		exitPending = true;
                    exitHandler.sendEmptyMessageDelayed(0, 2000);
            	} else {
            		// 앱 종료
            		LabelSearchDialog.exitApp();
            	}
        	}
        }
    }

    /**
     * 화면 생성 시
     * OnResume 전 시점에 실행
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
    	// 기본 설정
        super.onCreate(savedInstanceState);
        // Settings default to "1" for all sort values and "2" (thumbnail grid) for the display
        // type when nothing is saved.
        setContentView(R.layout.activity_note_list);
        
        // 현재 화면의 컨텍스트 변수화
        currentContext = this;
                        
        // 앱 설정 값 불러오기
        sortType = d.b.b.b.a_2.R(getBaseContext(), "sort_type", "1");
        sortDirection = d.b.b.b.a_2.R(getBaseContext(), "sort_direction", "1");
        sortTop = d.b.b.b.a_2.R(getBaseContext(), "sort_top", "1");
        displayType = d.b.b.b.a_2.R(getApplicationContext(), "display_type", "2");
        
        // Navigation 메뉴 관련 설정
        navigationView = (NavigationView) findViewById(R.id.nav_view);
        // The first child of the navigation view's inner container is the header that holds every
        // menu row.
        navHeaderView = navigationView.getHeaderView(0);
        labelLayout = (LinearLayout) navHeaderView.findViewById(R.id.lin_label);
        sortLayout = (LinearLayout) navHeaderView.findViewById(R.id.lin_sort);
        displayLayout = (LinearLayout) navHeaderView.findViewById(R.id.lin_display);
        backupLayout = (LinearLayout) navHeaderView.findViewById(R.id.lin_backup);
        restoreLayout = (LinearLayout) navHeaderView.findViewById(R.id.lin_restore);
        
        lockLayout = (LinearLayout) navHeaderView.findViewById(R.id.lin_lock);
        unlockLayout = (LinearLayout) navHeaderView.findViewById(R.id.lin_unlock);
        
        privacyLayout = (LinearLayout) navHeaderView.findViewById(R.id.lin_privacy);
        
        premiumLayout = (LinearLayout) navHeaderView.findViewById(R.id.lin_premium);
        
        manageLayout = (LinearLayout) navHeaderView.findViewById(R.id.lin_manage);
        
        // 메모 목록 관련 레이아웃 설정
        noteRecyclerView = (RecyclerView) findViewById(R.id.rec_note);
        
        // 메모 추가 버튼 설정
        addButton = (FloatingActionButton) findViewById(R.id.fab_add);
        
        // 액션 아이콘 설정
        navigationIcon = (ImageView) findViewById(R.id.img_navigation);
        labelIcon = (ImageView) findViewById(R.id.img_label);
        
        // 검색 필드 설정
        searchField = (EditText) findViewById(R.id.edt_search);
        
        // 화면 제목 설정
        titleView = (TextView) findViewById(R.id.tvw_title);
        
        // Room 데이터베이스 연결
        database = RoomDb.getInstance(this);
        
        // 잠금 해제 비밀번호 설정
        lockPassword = database.getNoteDao().getSetValue(1);
		// A null password from row 1 means no lock is set, so only the lock menu is shown.
		// Otherwise only the unlock menu is shown.
		if(lockPassword==null){
			lockLayout.setVisibility(View.VISIBLE);
			unlockLayout.setVisibility(View.GONE);
		}else {
			lockLayout.setVisibility(View.GONE);
			unlockLayout.setVisibility(View.VISIBLE);
		}
        
        // Navigation Drawer의 열고 닫기 동작 설정
        drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        drawerToggle = new ActionBarDrawerToggle(this, drawerLayout, null, 0, 0);
        // 드로어 리스너 목록에 토글 등록
        drawerLayout.addDrawerListener(drawerToggle);
        drawerToggle.syncState();

        // Navigation Drawer에 속한 각 메뉴가 선택되었을 때 어떤 동작을 할 것인가를 이 화면에 정의하겠다고 설정
        navigationView.setNavigationItemSelectedListener(this);
        
        // 검색어 입력 이벤트 등록
        searchField.addTextChangedListener(new TextWatcher() {

            // 글자 변동 전
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            // 글자 입력 중
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            	// 목록을 다시 생성
            	reloadNotes(currentLabel);
            }

            // 글자 변동 후
            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        
        // 모바일 광고 SDK 초기화
		d.b.b.a.a.a0.c_2 onInitializationCompleteListener = new d.b.b.a.a.a0.c_2() {
			@Override
	        public void a(d.b.b.a.a.a0.b_2 initializationStatus) {
			}
		};

        z2 adSetting = z2.c();
        // The labeled block lets each early exit skip the whole initialization with a single
        // break. If initialization is already in progress, only the listener is queued. If it has
        // already finished, b() is called. Otherwise the flag is set and the listener queued
        // before the work starts.
        initialization: {
        	synchronized (adSetting.b) {
        		if (adSetting.d_4) {
        			// 초기화 진행 중이면 리스너만 추가
        			adSetting.c.add(onInitializationCompleteListener);
        			break initialization;
        		}
        		if (adSetting.e) {
        			// 이미 초기화 완료
        			adSetting.b();
        			break initialization;
        		}
        		adSetting.d_4 = true;
        		adSetting.c.add(onInitializationCompleteListener);
        	}
        	// The actual initialization runs under a second lock, after the first lock is
        	// released. Depending on the two flags it runs on a background executor or on the
        	// calling thread.
        	synchronized (adSetting.f) {
        		try {
        			adSetting.a(this);
        			adSetting.g.v2(new y2(adSetting));
        			adSetting.g.f1(new f00());
        		} catch (RemoteException e) {
        			ya0.h("MobileAdsSettingManager initialization failed", e);
        		}
        		// ya0 logs on failure; setup continues after a RemoteException.
        		cp.a(this);
        		if ((Boolean) pq.a.e() && (Boolean) x.a.d.a(cp.p9)) {
        			ya0.b("Initializing on bg thread");
        			na0.a.execute(new w2(adSetting, this));
        		} else if ((Boolean) pq.b.e() && (Boolean) x.a.d.a(cp.p9)) {
        			na0.b.execute(new x2(adSetting, this));
        		} else {
        			ya0.b("Initializing on calling thread");
        			adSetting.e(this);
        		}
        	}
        }
		
		// 전면광고 불러오기
        loadInterstitialAd();
        
		// 구글 결제 서비스 초기화 및 구독 정보 확인
		if ( d.b.b.b.a_2.Q(this.getApplicationContext()) ) {
			// 구글 결제 서비스 초기화
			billingManager = new BillingManager(this,this);
			// 결제 서버와 접속
			billingManager.startConnection();
		}
		
        // Navigation 메뉴 터치 시 이벤트 설정
        labelLayout.setOnClickListener(this);
        sortLayout.setOnClickListener(this);
        displayLayout.setOnClickListener(this);
        backupLayout.setOnClickListener(this);
        restoreLayout.setOnClickListener(this);
        lockLayout.setOnClickListener(this);
        unlockLayout.setOnClickListener(this);
        privacyLayout.setOnClickListener(this);
        premiumLayout.setOnClickListener(this);
        manageLayout.setOnClickListener(this);
        
        // 액션 아이콘 터치 시 이벤트 설정
        navigationIcon.setOnClickListener(this);
        labelIcon.setOnClickListener(this);
        
        // 추가 버튼 터치 시 이벤트 설정
        addButton.setOnClickListener(this);
    }
    
    /**
     * 다른 화면에서 이 화면으로 이동 시
     * onCreate 후 시점에 실행됨
     */
    @Override
	public void onResume() {
		super.onResume();
		
		// Only the first resume builds the list and its layout. Later resumes just rebuild the
		// adapter with the current label and search text.
		if( noteRecyclerView.getAdapter() == null ){
			notes = database.getNoteDao().searchNotes(searchField.getText().toString(), sortType, sortDirection, sortTop);
			
			// 메모 목록 보여주기
			RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getApplicationContext(), RecyclerView.VERTICAL, false );
			// "1" is a plain vertical list with no padding and "2" a two-column grid with 10 px
			// side padding. Any other value keeps the vertical list and the existing padding.
			if ( displayType.equals("1") ) {
				noteRecyclerView.setPadding(0,0,0,0);
			} else if ( displayType.equals("2") ) {
				noteRecyclerView.setPadding(10,0,10,0);
				layoutManager = new GridLayoutManager(this, 2);
			}
	        
			noteRecyclerView.setLayoutManager( layoutManager );
	        noteRecyclerView.setHasFixedSize(true);

	        noteAdapter = new NoteListAdapter(this, notes, database);
	        noteAdapter.setHasStableIds(true);
	        noteRecyclerView.setAdapter(noteAdapter);
		} else {
			// 목록을 다시 생성
        	reloadNotes(currentLabel);
		}
        
		// 라벨 목록 가져오기
		labels = database.getNoteDao().getAllLabels();
		// 첫 라벨은 전체 라벨로 처리
		LabelEntity firstLabel = new LabelEntity();
		firstLabel.seq = 0;
		firstLabel.name = getResources().getString(R.string.common_all);
		firstLabel.color = "8";
		// A pseudo-label with seq 0 is put at index 0. Seq 0 is the value reloadNotes and
		// applyLabelFilter treat as "no label filter".
		labels.add(0, firstLabel);
		
		// 마지막 광고 시간이 현재 시간으로부터 일정 시간 이상 된 경우에 광고 로드
		long diffTime = d.b.b.b.a_2.M() - lastAdTime;
		int adTime = 60;
		if( diffTime >= adTime ) {
			interstitialAd = null;
			loadInterstitialAd();
		}
	}
    
    /**
     * 디스플레이 설정 대화창에서 적용 버튼 클릭 시
     * @param dialog
     */
    public void setDisplay(View dialog){
    	// 각 버튼 및 입력 필드 변수화
    	RadioButton rdoThumbnail = (RadioButton) dialog.findViewById(R.id.rdo_thumbnail);
    	CheckBox chkLabel = (CheckBox) dialog.findViewById(R.id.chk_label);
    	CheckBox chkDate = (CheckBox) dialog.findViewById(R.id.chk_date);
    	SeekBar sbrRowHeight = (SeekBar) dialog.findViewById(R.id.sbr_height);
    	
    	// 디스플레이 보기 타입 설정
    	String userDisplayType = null;
    	// Stored as strings: display type "2" is thumbnail and "1" list. For label and date, "1"
    	// means shown and "2" hidden.
    	if  ( rdoThumbnail.isChecked() ) {
    		userDisplayType = "2";
    	} else {
    		userDisplayType = "1";
    	}
    	
    	// 라벨 표시 설정
    	String isDisplayLabel = "1";
    	if( chkLabel.isChecked() == false ) {
    		isDisplayLabel = "2";
    	}
    	// 저장 날짜 표시
    	String isDisplayDate = "1";
    	if( chkDate.isChecked() == false ) {
    		isDisplayDate = "2";
    	}
    	
    	// ROW 높이 설정
    	int rowHeight = sbrRowHeight.getProgress() + 1; // 기본값이 0이기 때문에 1 더해줌. 그래서 최소값이 1.
    	
    	// 설정 저장
    	d.b.b.b.a_2.s0(getApplicationContext(), "display_type", userDisplayType);
    	d.b.b.b.a_2.s0(getApplicationContext(), "display_is_label", isDisplayLabel);
    	d.b.b.b.a_2.s0(getApplicationContext(), "display_is_date", isDisplayDate);
    	// The row height goes through SharedPreferences as an int, unlike the string values above,
    	// so readers must fetch it as an int. For example, progress 0 is stored as 1.
    	SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit();
    	editor.putInt("display_height", rowHeight);
    	editor.apply();
    	
    	// 메모 화면 새로고침
    	RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getApplicationContext());
		if ( userDisplayType.equals("1") ) {
			noteRecyclerView.setPadding(0,0,0,0);
		} else if ( userDisplayType.equals("2") ) {
			noteRecyclerView.setPadding(10,0,10,0);
			layoutManager = new GridLayoutManager(getApplicationContext(), 2);
		}
        
		noteRecyclerView.setLayoutManager( layoutManager );
        noteRecyclerView.setHasFixedSize(true);

        // The list is rebuilt right away with the chosen layout, using the notes already loaded.
        noteAdapter = new NoteListAdapter(getApplicationContext(), notes, database);
        noteAdapter.setHasStableIds(true);
        noteRecyclerView.setAdapter(noteAdapter);
    	
    	// 좌측 Navigation이 펼쳐진 상태면 Navigation 닫기
        drawerLayout.closeDrawer(GravityCompat.START);
        
        // 대화창 닫기
        if(displayDialog.isShowing()) displayDialog.dismiss();
    }
    
    /**
     * 정렬 설정 대화창에서 적용 버튼 클릭 시
     * @param dialog 
     */
    public void setSort(View dialog){
    	// 각 버튼 및 입력 필드 변수화
    	RadioButton rdoUpdate = (RadioButton) dialog.findViewById(R.id.rdo_udate);
    	RadioButton rdoTitle = (RadioButton) dialog.findViewById(R.id.rdo_title);
    	RadioButton rdoAsc = (RadioButton) dialog.findViewById(R.id.rdo_asc);
    	CheckBox chkInterest = (CheckBox) dialog.findViewById(R.id.chk_interest);
    	
    	String userSortDirection;
    	// Direction "1" is ascending and "2" descending. Sort top "2" means the interest box is
    	// checked.
    	if ( rdoAsc.isChecked() ) {
    		userSortDirection = "1";
    	} else {
    		userSortDirection = "2";
    	}
    	
    	String userSortTop;
    	if( chkInterest.isChecked() ) {
    		userSortTop = "2";
    	} else {
    		userSortTop = "1";
    	}
    	
    	String userSortType;
    	// Sort type is "2" for update date and "1" otherwise. A checked title button overrides
    	// both with "3".
    	if  ( rdoUpdate.isChecked() ) {
    		userSortType = "2";
    	} else {
    		userSortType = "1";
    	}
    	if  ( rdoTitle.isChecked() ) {
    		userSortType = "3";
    	}
    	
    	// 설정 저장
    	d.b.b.b.a_2.s0(getApplicationContext(), "sort_type", userSortType);
    	d.b.b.b.a_2.s0(getApplicationContext(), "sort_direction", userSortDirection);
    	d.b.b.b.a_2.s0(getApplicationContext(), "sort_top", userSortTop);
    	
    	// The fields are updated after saving, so that reloadNotes below queries with the new
    	// order.
    	this.sortType = userSortType;
    	this.sortDirection = userSortDirection;
    	this.sortTop = userSortTop;
    	
    	// 목록을 다시 생성
    	reloadNotes(currentLabel);
    	
    	// 좌측 Navigation이 펼쳐진 상태면 Navigation 닫기
        drawerLayout.closeDrawer(GravityCompat.START);
        
        // 대화창 닫기
        if(sortDialog.isShowing()) sortDialog.dismiss();
    }
    
    /**
     * 메모 잠금 해제 대화창에서 적용 버튼 클릭 시
     * @param dialog
     */
    public void setUnlock(View dialog) {
    	// 패스워드 관련 필드 변수화
    	EditText edtPassword = (EditText) dialog.findViewById(R.id.edt_password);
    	
    	// 패스워드 관련 유효성 검사
    	if( !d.b.b.b.a_2.p(this, edtPassword, getResources().getString(R.string.valid_password_empty)) ) return;
    	// The entered text is compared with the stored value as is. On a mismatch the lock stays
    	// and the dialog stays open.
    	if( !lockPassword.equals(edtPassword.getText().toString()) ) {
    		d.b.b.b.a_2.u0(this, getResources().getString(R.string.valid_password_not_match));
    		return;
    	}
    	
    	// 잠금 해제
    	database.getNoteDao().deleteSetInfo(1);
    	// After the lock in row 1 is cleared, the menu entries swap so only the lock option is
    	// offered again.
    	Toast.makeText(this, getResources().getString(R.string.msg_unlock_complete), Toast.LENGTH_LONG).show();
    	unlockLayout.setVisibility(View.GONE);
    	lockLayout.setVisibility(View.VISIBLE);
    	
    	// 좌측 Navigation이 펼쳐진 상태면 Navigation 닫기
        drawerLayout.closeDrawer(GravityCompat.START);
        
        // 대화창 닫기
        unlockDialog.dismiss();
    	
    }
    
    @Override
    public void onDestroy() {
    	super.onDestroy();

    	// 결제 서버와 접속 해제
    	if (billingManager != null) {
    		billingManager.endConnection();
    	}
    }
    
    /**
     * 선택한 라벨을 필터로 지정
     * @param labelSeq 라벨(폴더) ID
     * @param labelName 유저가 보는 라벨명 (보고 있는 라벨이 뭔지 확인용으로)
     */
    public void applyLabelFilter(int labelSeq, String labelName) {
    	// 선택한 라벨 저장
    	currentLabel = labelSeq;
    	
    	// 선택한 타일의 라벨 명으로 제목 표시
    	String listTitle = labelName;
    	// Label 0 means all notes: the title falls back to the app name and the label icon turns
    	// white. Any other label colors the icon.
    	if( labelSeq == 0 ) {
    		listTitle = getResources().getString(R.string.app_name);
    	}
    	titleView.setText(listTitle);
    	
    	// 라벨 선택 관련 아이콘 색상 변경
    	int currentColor;
    	if( labelSeq == 0 ) {
    		currentColor = R.color.white;
    	} else {
    		currentColor = R.color.note_label_choice;
    	}
    	// currentLabel is assigned only in this method, and labelDialog is dismissed
    	// unconditionally below, so the dialog must already exist when a label is applied.
    	labelIcon.setColorFilter(d.b.b.b.a_2.F(getApplicationContext(), currentColor));
    	
    	// 라벨 선택 대화창
    	labelDialog.dismiss();
    	
    	// 메모 화면 다시 로드
    	reloadNotes(currentLabel);
    }
    
    /**
     * Label 0 queries all notes, anything else only that label. Both use the current search text
     * and sort settings, and a new adapter replaces the old one instead of updating it.
     */
    public void reloadNotes(int labelId) {
    	// 목록 데이터 가져오기 및 설정 적용
    	if( labelId == 0) {
    		notes = database.getNoteDao().searchNotes(searchField.getText().toString(), sortType, sortDirection, sortTop);
    	} else {
    		notes = database.getNoteDao().searchNotesByLabel(searchField.getText().toString(), sortType, sortDirection, sortTop, labelId);
    	}
		
		// Stable ids are set on every new adapter, as in onResume and setDisplay.
		noteAdapter = new NoteListAdapter(this, notes, database);
		noteAdapter.setHasStableIds(true);
		noteRecyclerView.setAdapter(noteAdapter);
    }
    
    /**
     * 구독 상태 확인 결과 콜백
     * @param isSubscribeActive
     */
    @Override
    public void onSubscriptionStatus(Boolean isSubscribeActive) {
		// 프리미엄 인 경우와 아닌 경우 처리
		String isPremium = "0";
		if (isSubscribeActive) {
			isPremium = "1";
		}

    	// 지정 구독 상태 및 프리미엄 만료일 저장
		SimpleDateFormat dtFormat = new SimpleDateFormat("yyyyMMdd");
    	Calendar cal = Calendar.getInstance();
        // The expiry is stored as a yyyyMMdd string: today plus 365 days when the subscription is
        // active. Otherwise it is one day before today, so the stored date has already passed.
        int plusDay = -1;
        if (isPremium.equals("1")) plusDay = 365;
    	cal.add(Calendar.DATE, plusDay);
    	String expireDate = dtFormat.format(cal.getTime());
        
        d.b.b.b.a_2.t0(this, "isPremium", isPremium.equals("1"));
        d.b.b.b.a_2.s0(this, "premiumExpireDate", expireDate);

    	// 결제 서버와 접속 해제
        billingManager.endConnection();
    }

    @Override
    public void onSetupFinished() {
    	// 활성 구독 상태 확인
    	billingManager.queryActiveSubscriptions();
    }

    @Override
    public void onError(int errorCode, Throwable errorBody, String errorMessage) {
    }

    @Override
    public void onPurchaseAcknowledged(Purchase purchase) {
    }

    @Override
    public void onSkuDetailsLoaded(List<SkuDetails> skuDetails) {
    }

    @Override
    public boolean onNavigationItemSelected(android.view.MenuItem item) {
        return false;
    }
    
    @Override
    public void onClick(View v) {
    	// Entries that only open a dialog or the drawer leave intent null, so nothing is started
    	// at the end.
    	Intent intent = null;
    	switch(v.getId()) {
    	case R.id.lin_label:
    		// 라벨 관리 화면
        	intent = new Intent(getApplicationContext(), LabelListActivity.class);
    		break;
    	case R.id.lin_sort:
    		// 정렬 설정 대화창
        	sortDialog = new SortDialog(this);
    		sortDialog.show();
    		break;
    	case R.id.lin_display:
    		// 보기 설정 대화창
        	displayDialog = new DisplayDialog(this);
    		displayDialog.show();
    		break;
    	case R.id.lin_backup:
    		// 데이터 백업 화면
        	intent = new Intent(getApplicationContext(), BackupActivity.class);
        	// Backup and restore close this screen after starting the next one and return early,
        	// skipping the shared startActivity below.
        	startActivity(intent);
        	finish();
    		return;
    	case R.id.lin_restore:
    		// 데이터 복원 화면
        	intent = new Intent(getApplicationContext(), RestoreActivity.class);
        	startActivity(intent);
        	finish();
    		return;
    	case R.id.lin_lock:
    		// 잠금 설정 화면
    		intent = new Intent(getApplicationContext(), LockRegistActivity.class);
    		break;
    	case R.id.lin_unlock:
    		// 잠금 해제 대화창
        	unlockDialog = new UnlockDialog(this);
    		unlockDialog.show();
    		break;
    	case R.id.lin_privacy:
    		// 개인정보 처리방침
        	intent = new Intent(Intent.ACTION_VIEW);
        	// A new task is requested for the external browser view.
        	intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        	intent.setData(Uri.parse("https://app.example:8443/terms/terms_privacy_public.php"));
    		break;
    	case R.id.lin_premium:
    		// 프리미엄 결제 구독 설정 화면
    		intent = new Intent(getApplicationContext(), SubscriptionActivity.class);
    		break;
    	case R.id.lin_manage:
    		// 구독 관리 화면
        	intent = new Intent(Intent.ACTION_VIEW);
        	intent.setData(Uri.parse("https://play.google.com/store/account/subscriptions"));
    		break;
    	case R.id.img_navigation:
    		// Navigation Drawer 펼치기
        	drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        	drawerLayout.openDrawer(GravityCompat.START);
    		break;
    	case R.id.img_label:
    		// 라벨(폴더) 검색 대화창 호출
    		if( labels.size()==0 ) {
    			d.b.b.b.a_2.u0(this, getResources().getString(R.string.msg_label_empty));
    		}
    		labelDialog = new LabelSearchDialog(this, labels);
    		labelDialog.show();
    		break;
    	case R.id.fab_add:
    		// 메모 추가 화면
    		if ( d.b.b.b.a_2.c0(getApplicationContext()) == 0 && database.getNoteDao().countNotes() > 10) {
            	DialogInterface.OnClickListener buyListener = new DialogInterface.OnClickListener() {
            	    @Override
            	    public void onClick(DialogInterface dialog, int which) {
                		// 프리미엄 결제 등록 화면
            			Intent intent = new Intent(getApplicationContext(), SubscriptionActivity.class);
                		startActivity(intent);
            	    }
            	 };
        		premiumDialog = d.b.b.b.a_2.createDialog(
						NoteListActivity.this
						, getString(R.string.subscript_pop_premium_buy)
						, getString(R.string.subscript_pop_premium_msg)
						, getString(R.string.common_done)
						, buyListener);
        		premiumDialog.show();
        		return;
    		} else {
    			intent = new Intent(getApplicationContext(), NoteAddActivity.class);
    		}
    		break;
    	}

    	if ( intent != null ) {
    		startActivity(intent);
    	}
    }
}
