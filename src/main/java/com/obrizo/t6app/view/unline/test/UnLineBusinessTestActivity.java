/*
 * Runs a test screen for the offline module: buttons seed local tables with sample rows, clear
 * them, run lookup queries, open other screens or start one of two upload loops. Both loops run on
 * background threads and continue through onSuccess, image files under state code 138 and result
 * rows under state code 140, each round querying the database again and starting the next round
 * after a success. The fields uploadFiles and unlineResults hold the current batch between the
 * request and its callback, so onSuccess writes server data back into the same list that was sent.
 * userId is set in onInitData and is parsed to int by the data loader and the result uploader.
 */
package com.obrizo.t6app.view.unline.test;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.rendarix.library.JsonUtils;
import com.obrizo.t6app.App;
import com.obrizo.t6app.R;
import com.obrizo.t6app.base.BaseHttpActivity;
import com.obrizo.t6app.bean.test.UnlineDataFileBackBean;
import com.obrizo.t6app.offline.OfflineReportManager;
import com.obrizo.t6app.greendao.BaseDataDaoUtils;
import com.obrizo.t6app.greendao.bean.UnlineResultBean;
import com.obrizo.t6app.greendao.bean.UploadFileBean;
import com.obrizo.t6app.greendao.utils.DeviceCheckDaoUtils;
import com.obrizo.t6app.greendao.utils.FileDaoUtils;
import com.obrizo.t6app.network.BaseResponse;
import com.obrizo.t6app.network.FileUploadObserver;
import com.obrizo.t6app.network.RetrofitUtil;
import com.obrizo.t6app.utils.CommonUtil;
import com.obrizo.t6app.utils.JsonParser;
import com.obrizo.t6app.utils.PreferenceUtils;
import com.obrizo.t6app.view.unline.DeviceSelectActivity;
import com.huawei.hms.hmsscankit.ScanUtil;
import com.huawei.hms.ml.scan.HmsScan;
import com.huawei.hms.ml.scan.HmsScanAnalyzerOptions;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 这里专门处理离线模块测试
 */
public class UnLineBusinessTestActivity extends BaseHttpActivity {

    /**
     * Number of image batches sent since the last upload_file_data click. It is used only in log
     * lines, e.g. page 2 with size 100 logs 201～300.
     */
    private int uploadFilePage = 0;
    /**
     * Passed to queryUploadFileData as the batch size. Both a full batch and a shorter non-empty
     * batch are uploaded, and only an empty or null result ends the loop.
     */
    private int filePageSize = 100;
    /**
     * Current image batch, shared between the upload thread and the 138 callback. The callback
     * updates its entries by index in the order the server returns them.
     */
    private List<UploadFileBean> uploadFiles = new ArrayList<>();
    private String userId;
    /**
     * Current result batch. The 140 callback marks every row in it as uploaded, so it must still
     * hold the rows that were sent when the response arrives.
     */
    private List<UnlineResultBean> unlineResults = new ArrayList<>();
    /**
     * Number of acknowledged result batches, used only for the logged range. Unlike uploadFilePage
     * it is never reset, so a second upload_data run keeps counting from where the last run
     * stopped.
     */
    private int dataPage = 0;
    /**
     * Used only in the logged range. The result query itself does not receive it.
     */
    private int dataPageSize = 100;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_un_line_business_test;
    }

    /**
     * Handles all eleven buttons. CommonUtil.isClickAllowed gates every click before the switch on
     * the view id.
     */
    @OnClick({R.id.insert_file,R.id.insert_data,R.id.upload_file_data,R.id.upload_data,R.id.delete_data,R.id.clear_file,
            R.id.query_device,R.id.query_card,R.id.test_api,R.id.select_device,R.id.scan})
    public void clickView(View v){
        if (!CommonUtil.isClickAllowed()) {
            return;
        }
        switch(v.getId()){
            //点击预加载业务数据
            case R.id.insert_data:
                loadConfig();
                break;
            //手动触发上传结果数据
            case R.id.upload_data:
                uploadResultData();
                break;
            //点击插入上传文件表(插入1500张图片若干)
            case R.id.insert_file:
                initNfc();
                break;
            //点击手动上传图片文件
            case R.id.upload_file_data:
                // Restarts the logged range at 1. The query takes only filePageSize, so the
                // counter changes nothing but the log.
                uploadFilePage = 0;
                uploadImageFiles();
                break;
            //删除结果表数据
            case R.id.delete_data:
                DeviceCheckDaoUtils.getInstance().deleteUnlineBusinessDetailAllData();
                break;
            //删除上传文件数据
            case R.id.clear_file:
                FileDaoUtils.getInstance().clearUploadFile();
                break;
            //测试查询设备是否存在
            case R.id.query_device:
                BaseDataDaoUtils.getInstance().queryDevice();
                // Looks up a fixed device code and logs the returned count as is.
                long count = BaseDataDaoUtils.getInstance().queryIsDeviceFound("BJB009");
                App.logger.log("设备是否存在查询结果:"+String.valueOf(count));
                break;
            //测试查询绑卡是否存在
            case R.id.query_card:
                BaseDataDaoUtils.getInstance().queryDeviceRFIDCards();
                long cardCount = BaseDataDaoUtils.getInstance().queryIsDeviceBindCard("005");
                App.logger.log("绑卡是否存在查询结果:"+String.valueOf(cardCount));
                break;
            case R.id.test_api:
                // Builds {type, num:100, page:1} through buildQueryJson. If building the JSON
                // fails, an empty string is passed on.
                String queryParam = buildQueryJson("offLineExceptionHandling",100,1);
                List checkBusinessBeans = OfflineReportManager.getInstance().listBusinessPage(queryParam,userId);
                App.logger.log("测试接口,获取到到业务数据:"+JsonUtils.toJson(checkBusinessBeans));
                break;
            case R.id.select_device:
                // activity is a Context held by BaseHttpActivity.
                Intent intent = new Intent(activity, DeviceSelectActivity.class);
                startActivity(intent);
                break;
            case R.id.scan:
                // Request code 208 must match the check in onActivityResult, which is where the
                // scan result is read.
                ScanUtil.startScan(this, 208,
                        new HmsScanAnalyzerOptions.Creator()
                                .setHmsScanTypes(0)
                                .create());
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled scan returns a code other than RESULT_OK and is dropped here, before data is
        // read.
        if (resultCode != RESULT_OK) {
            return;
        }
        if (requestCode == 208) {
            // The scanner returns an HmsScan parcelable under the SCAN_RESULT extra, and its
            // originalValue holds the scanned content.
            HmsScan scanObj = data.getParcelableExtra("SCAN_RESULT");
            App.logger.log("huawei扫描结果:"+scanObj.originalValue);
        }
    }

    /**
     * 上传结果数据
     */
    private void uploadResultData(){
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The query takes no page or offset, only the type, task id 128 and the parsed
                // userId, so dataPage affects only the log below. Integer.parseInt throws if
                // userId is null or not numeric, and that ends this thread.
                unlineResults = DeviceCheckDaoUtils.getInstance().queryUnlineResultDataT("offLineDeviceInventory", Long.parseLong("128"),
                        Integer.parseInt(userId));
                // This is one round of a loop. When upload code 140 succeeds with response code 0,
                // onSuccess increments dataPage and calls this method again. The loop stops when
                // the query returns null or no rows.
                if(unlineResults !=null && unlineResults.size() >0){
                    // With dataPage 1 and size 100 this logs 101～200.
                    App.logger.log("正在上传业务数据:"+(dataPage*dataPageSize+1)+"～"+(dataPage*dataPageSize+dataPageSize));
                    Map<String,Object> params = buildUploadParams(unlineResults);
                    String paramJson = JsonUtils.toJson(params);
                    uploadOfflineResult(paramJson);
                }else{
                    App.logger.log("离线业务数据上传完成!");
                    if(unlineResults != null && unlineResults.size() >0){
                        unlineResults.clear();
                    }
                }
            }
        }).start();
    }

    private void uploadOfflineResult(String paramJson){
        // State code 140 routes the outcome to case 140 in onSuccess and onError.
        RetrofitUtil.getInstance(activity).updateDeviceOffLine(activity, 140,paramJson,this);
    }

    /**
     * 手动触发上传图片文件
     */
    private void uploadImageFiles(){
        new Thread(new Runnable() {
            @Override
            public void run() {
                clearList(uploadFiles);
                uploadFiles = FileDaoUtils.getInstance().queryUploadFileData(filePageSize);
                // A full batch and a short batch take the same path: both are uploaded and advance
                // the page. Only an empty list logs completion, and a null result stops the loop
                // without a log.
                if(uploadFiles != null && uploadFiles.size() == filePageSize){
                    // Page 0 logs 1～100. The upper bound is always the page start plus
                    // filePageSize, even for a short batch.
                    App.logger.log("正在上传图片文件数:"+(uploadFilePage*filePageSize+1)+"～"+(uploadFilePage*filePageSize+filePageSize));
                    prepareFileList(uploadFiles);
                    uploadFilePage++;
                }else if(uploadFiles != null && uploadFiles.size() >0 && uploadFiles.size() <filePageSize){
                    App.logger.log("正在上传图片文件数:"+(uploadFilePage*filePageSize+1)+"～"+(uploadFilePage*filePageSize+filePageSize));
                    prepareFileList(uploadFiles);
                    uploadFilePage++;
                }else if(uploadFiles !=null && uploadFiles.size() ==0 ){
                    App.logger.log("上传图片文件完成。");
                }

            }
        }).start();
    }


    /**
     * Returns {"type":dataType,"num":count,"page":offset}. The offset goes under the key page, so
     * callers pass a page number. On JSONException it logs and returns an empty string.
     */
    private String buildQueryJson(String dataType,int count,int offset) {
        JSONObject object = new JSONObject();
        try {
            object.put("type", dataType);
            object.put("num",count);
            object.put("page",offset);
            return object.toString();
        } catch (JSONException e) {
            App.logger.log("账号转为json字符串失败!"+e.getMessage());
            return "";
        }
    }


    /**
     * Logs failures for the two upload state codes after the base class has handled the error.
     * Nothing retries here, so a failed batch ends its upload loop.
     */
    @Override
    public void onError(int stateCode, Throwable error) {
        super.onError(stateCode, error);
        switch (stateCode){
            case 138:
                App.logger.log("离线-结果-上传离线文件失败:"+error.getMessage());
                break;
            case 140:
                App.logger.log("离线-结果-上传离线处理数据失败:"+error.getMessage());
                break;
        }
    }

    protected String getHeaderTitle() {
        throw new AbstractMethodError();
    }

    /**
     * Always passes true to the base class, whatever the argument.
     */
    @Override
    protected void onViewReady(boolean isViewReady) {
        super.onViewReady(true);
    }

    @Override
    protected void onInitData(Bundle savedInstanceState) {
        super.onInitData(savedInstanceState);
        // Read from the stored preference key userid and kept as a string. Each loader or uploader
        // that needs a number parses it.
        userId = PreferenceUtils.getStringPreference(activity, "userid");
    }

    /**
     * 组装上传结果数据的参数
     */
    private Map<String,Object> buildUploadParams(List<UnlineResultBean> unlineResults){
        // Parses each row's stored JSON (getAddList) into a map, rewrites its pictures through
        // fillPictureInfo, and puts rows of data type 0 in addList and all others in editList. For
        // rows of types 0, 0, 1 the result is {addList:[2 maps], editList:[1 map]}. An empty list
        // gives a map with no keys.
        List<Map<String,Object>> addResultList = new ArrayList<>();
        List<Map<String,Object>> editResultList= new ArrayList<>();
        App.logger.log("进入处理结果数据条数:"+unlineResults.size());
        Map<String,Object> resultMap = new HashMap<>();
        if(unlineResults != null && unlineResults.size() >0){
            for (UnlineResultBean unlineResultBean :unlineResults){
                // JsonParser returns an untyped Map here, and the cast is unchecked, so nested
                // values keep whatever types the parser produced.
                Map<String,Object> item = (Map<String, Object>)JsonParser.fromJson(unlineResultBean.getAddList(),Map.class);
                Map<String,Object> newItem = fillPictureInfo(item);
                if(unlineResultBean.getDataType() ==0){
                    addResultList.add(newItem);
                }else{
                    editResultList.add(newItem);
                }
            }
            resultMap.put("addList",addResultList);
            resultMap.put("editList",editResultList);
        }
        return resultMap;
    }

    /**
     * 补全上传文件字段
     */
    private Map<String,Object> fillPictureInfo(Map<String,Object> resultItem){
        // Changes the pictures in place and returns the same map. Each picture in
        // pictureEntityList gets the file fields of the first row from queryUploadFile and an
        // empty fileBaseData. An item without pictures comes back unchanged. queryUploadFile must
        // return at least one row whenever a picture exists, or get(0) throws.
        List<Map<String,Object>> pictures = (List<Map<String, Object>>)resultItem.get("pictureEntityList");
        if(pictures !=null && pictures.size() >0){
            for (Map<String,Object> picture: pictures){
                String picturePath = (String) picture.get("fileUrl");
                String fileName = picturePath.substring(picturePath.lastIndexOf('/')+1);
                List<UploadFileBean> uploadFileBeans = FileDaoUtils.getInstance().queryUploadFile();
                picture.put("fileUrl",uploadFileBeans.get(0).getFileUrl());
                picture.put("fileCode",uploadFileBeans.get(0).getFileCode());
                picture.put("fileId",uploadFileBeans.get(0).getFileId());
                picture.put("fileName",uploadFileBeans.get(0).getFileName());
                picture.put("fileType",uploadFileBeans.get(0).getFileType());
                picture.put("fileSize",uploadFileBeans.get(0).getFileSize());
                picture.put("fileSuffix",uploadFileBeans.get(0).getFileSuffix());
                picture.put("fileBaseData","");
            }
        }
        return resultItem;
    }

    //方便查找这里模拟上传本地真实的图片文件(1500个)
    private void initNfc() {
        String fileLocalPath = "/storage/emulated/0/Android/data/com.obrizo.t6app/cache/Picture/161770027277842.jpeg";
        String fileForParams = fileLocalPath.substring(64);
        List<UploadFileBean> uploadFileBeans = new ArrayList<>();
        // Builds 1500 rows that all point at the same local file. The second constructor argument
        // differs per row, running from offLineDeviceInventory0 to offLineDeviceInventory1499.
        for(int i =0; i<1500;i++){
            UploadFileBean uploadFileBean = new UploadFileBean(null,"offLineDeviceInventory"+i,0,
                    fileForParams,0,"","image/jpg",
                    fileLocalPath,"","",0,"","","");
            uploadFileBeans.add(uploadFileBean);
        }
        App.logger.log("需要上传的图片张数:"+uploadFileBeans.size());
        // All rows go to the database in one insertUploadFile call.
        FileDaoUtils.getInstance().insertUploadFile(uploadFileBeans);
    }

    private void loadConfig() {
        // Seeds 500 result rows from one sample record. The JSON is parsed once and serialized
        // again for every row, with task id 128, the offLineDeviceInventory type, the parsed
        // userId and current-time stamps.
        List<UnlineResultBean> dataList = new ArrayList<>();
        // The record's single pictureEntityList fileUrl is replaced by fillPictureInfo at upload
        // time.
        String digResult = "{\"parentId\":128,\"pictureEntityList\":[{\"fileUrl\":\"/storage/emulated/0/Android/data/com.obrizo.t6app/cache/Picture/161770027277842.jpeg\"}],\"manageClasses\":null,\"equipClassesStr\":\"\",\"assName\":\"\",\"assType\":1,\"assTypeName\":\"测试分类\",\"checkName\":\"张三\",\"checkRemark\":\"\",\"checkStatus\":2,\"checkTime\":\"2021-04-06 14:15:37\",\"checkUserId\":19295,\"companyId\":\"\",\"companyName\":\"\",\"devCode\":\"kn5mopq0q\",\"devModel\":\"\",\"devName\":\"gghhgfd\",\"devType\":\"\",\"deviceClassCode\":\"\",\"deviceClassId\":\"\",\"deviceClassName\":\"\",\"deviceState\":\"\",\"deviceType\":\"\",\"deviceTypeName\":\"\",\"funLoc\":\"\",\"funLocId\":\"\",\"leader\":\"\",\"leaderName\":\"\",\"liablePerson\":\"\",\"orgId\":\"\",\"orgName\":\"\",\"quantity\":\"\",\"status\":null,\"assCode\":\"kn5mopq0mt\",\"assetsValueDay\":\"\",\"assetsOriginal\":\"\",\"cumulativeDiscount\":\"\",\"impairmentProvision\":\"\",\"residual\":\"\",\"address\":\"\",\"spec\":\"\",\"costCenterId\":\"\",\"costCenterName\":\"\",\"statusStr\":\"盘盈\",\"taskParentId\":128}";
        Map<String, Object> results = JSON.parseObject(digResult, Map.class);
        for(int i=0;i <500;i++){
            UnlineResultBean unlineResultBean = new UnlineResultBean(null, Long.parseLong("128"),
                    "offLineDeviceInventory",  Integer.parseInt(userId),0,
                    JsonUtils.toJson(results), String.valueOf(System.currentTimeMillis()), "", "",0, String.valueOf(System.currentTimeMillis()));
            dataList.add(unlineResultBean);
        }
        DeviceCheckDaoUtils.getInstance().insertUnlineResultData(dataList);
        App.logger.log("保存的业务数据条数:"+dataList.size());
    }

    /**
     * 把待上传记录转成本地文件后上传
     */
    private void prepareFileList(List<UploadFileBean> uploadFileBeans){
        // Files are built in batch order. onSuccess depends on this order when it matches server
        // results back by index.
        List<File> fileList = new ArrayList<>();
        for (UploadFileBean uploadFileBean :uploadFileBeans){
            fileList.add(new File(uploadFileBean.getFileLocalPath()));
        }
        uploadFileList(fileList);
    }

    /**
     * 上传图片文件
     */
    private void uploadFileList(List<File> unlineFiles) {
        // State code 138 routes the outcome to case 138 in onSuccess and onError.
        RetrofitUtil.getInstance(activity).
                uploadMultiFile(activity, 138, unlineFiles,
                        this, new FileUploadObserver() {
                            // Only the 100 percent callback is logged, and intermediate progress
                            // is ignored.
                            @Override
                            public void onProgress(int percentage) {
                                if (percentage == 100) {
                                    App.logger.log("离线-结果-多文件上传进度:" + percentage);
                                }
                            }
                        },false);
    }

    @Override
    protected void onSuccess(int stateCode, Object result) {
        // Both cases move their work to a new thread, so database writes and the next round run
        // off the callback.
        super.onSuccess(stateCode, result);
        switch (stateCode) {
            case 138:
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        if (result != null) {
                            BaseResponse response= (BaseResponse) result;
                            // Entry i of the response updates uploadFiles entry i, so the server
                            // must return at most one entry per file, in upload order, or get(i)
                            // throws.
                            List<UnlineDataFileBackBean> responseData = (List<UnlineDataFileBackBean>) response.data;
                            App.logger.log("获取文件上传完成后,返回的文件数据条数:"+responseData.size());
                            // Each row gets the server's url, type, suffix and size, the current
                            // time and upload status 1. The whole batch is saved before the next
                            // round starts.
                            for(int i=0;i<responseData.size();i++){
                                uploadFiles.get(i).setFileUrl(responseData.get(i).getUrl());
                                uploadFiles.get(i).setFileType(responseData.get(i).getType());
                                uploadFiles.get(i).setFileSuffix(responseData.get(i).getSuffix());
                                uploadFiles.get(i).setFileSize(responseData.get(i).getSize());
                                uploadFiles.get(i).setUploadTime(String.valueOf(System.currentTimeMillis()));
                                uploadFiles.get(i).setUploadStatus(1);
                            }
                            App.logger.log("获取文件上传完成后,本地文件转换数据条数:"+responseData.size());
                            App.logger.log("获取上传的页数:"+uploadFilePage);
                            FileDaoUtils.getInstance().uploadSignUploadFile(uploadFiles);
                            // Calling this again continues the loop, and the next query runs on
                            // another new thread.
                            uploadImageFiles();
                        } else {
                            App.logger.log("离线-结果-上传离线图片业务数据失败!");
                        }
                    }
                }).start();

                break;
            case 140:
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        BaseResponse baseResponse = (BaseResponse) result;
                        // Only response code 0 marks the batch and starts the next round. Any
                        // other code ends the loop without a log.
                        if (baseResponse.code == 0) {
                            if(unlineResults!=null && unlineResults.size() >0 ){
                                for (UnlineResultBean unlineResult:unlineResults){
                                    unlineResult.setUploadStatus(1);
                                    unlineResult.setUploadTime(String.valueOf(System.currentTimeMillis()));
                                }
                                DeviceCheckDaoUtils.getInstance().updateUnlineResultData(unlineResults);
                            }
                            dataPage++;
                            uploadResultData();
                        }
                    }
                }).start();
                break;

        }
    }


}
