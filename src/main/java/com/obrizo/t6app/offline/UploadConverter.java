/*
 * Turns an offline result submitted as JSON into stored rows. Detail results go to
 * OfflineBusinessService, image attachments not yet recorded become UploadFileBean rows, and the
 * rest of the value becomes one UnlineResultBean whose local id is returned. Attachments are
 * gathered from entity.summarys[].imgList and entity.detail[].attachmentImg before the detail list
 * is removed from entity. As a result the stored result JSON holds no details, while the details
 * themselves are stored separately.
 */
package com.obrizo.t6app.offline;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.obrizo.t6app.App;
import com.obrizo.t6app.greendao.bean.UnlineResultBean;
import com.obrizo.t6app.greendao.bean.UploadFileBean;
import com.obrizo.t6app.greendao.utils.AMDaoUtils;
import com.obrizo.t6app.greendao.utils.FileDaoUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class UploadConverter {

    private static UploadConverter instance;

    private UploadConverter() {
    }

    public static UploadConverter getInstance(){
        if(instance==null){
            synchronized (UploadConverter.class){
                if(instance==null){
                    instance = new UploadConverter();
                }
            }
        }
        return instance;
    }

    /**
     * 将json字符的数据 转成 异常数据存到数据库
     * @param data 数据
     * @param stage 阶段码
     */
    public String saveUnlineResult(String data,String stage){
        //{type:"tc",id:1223,value:{参数}}
        Map temp = JSON.parseObject(data, Map.class);

        String type =   (String) temp.get("type");
        // id must be a JSON integer within int range, and value and value.entity must be present
        // objects, because both are dereferenced.
        int bId =  (int)temp.get("id");
        Map value =  (Map)temp.get("value");

        ArrayList<UploadFileBean> uploadFiles = new ArrayList<>();
        Map entity= (Map) value.get("entity");
        collectUploadFiles(uploadFiles, entity);
        // detail is read and the attachments are collected before entity.detail is removed below,
        // so that removal must stay after both steps.
        List<Map<String,Object>> detail= (List<Map<String,Object>>) entity.get("detail");

        // entity.id is read through its string form and Double, so both 12 and 12.0 become the
        // long 12.
        OfflineBusinessService.getInstance().insertDetailResults(type, detail, stage,
                Long.valueOf(Double.valueOf(entity.get ("id").toString()).longValue()));
        //将detail去掉
        entity.remove("detail");
        FileDaoUtils.getInstance().insertUploadFile(uploadFiles);
        // stage must be a decimal integer string, because Integer.parseInt throws otherwise; the
        // current time in milliseconds is stored as text.
        UnlineResultBean rls=new UnlineResultBean(null,(long)bId,type,Integer.parseInt(stage)
                ,4, JSON.toJSONString(value), String.valueOf(System.currentTimeMillis()),"","",0,"");
        String localId = AMDaoUtils.getInstance().insertUnlineResultSignData(rls);
        App.logger.info("异常数据转换后的保存内容:" + JSON.toJSONString(uploadFiles));
        return localId;
    }

    /**
     * 收集主数据和明细数据中待保存的附件
     */
    private void collectUploadFiles(List<UploadFileBean> uploadFiles,Map<String,Object>value){
        List<Map<String,Object>> attachmentImg;
        //主数据的附件
        List<Map<String,Object>> summarys= (List<Map<String,Object>>) value.get("summarys");
        if(summarys!=null&&summarys.size()>0){
            for(Map<String,Object> summary:summarys) {
                attachmentImg = (List<Map<String,Object>>) summary.get("imgList");
                addImageFiles(attachmentImg,uploadFiles);
            }
        }
        //明细数据的附件
        List<Map<String,Object>> details= (List<Map<String,Object>>) value.get("detail");
        if(details!=null&&details.size()>0){
            for(Map<String,Object> detail:details) {
                attachmentImg = (List<Map<String,Object>>) detail.get("attachmentImg");
                addImageFiles(attachmentImg,uploadFiles);
            }
        }
    }

    /**
     * Only images with a non-empty fileUrl count. The file name is the text after the last slash,
     * so a/b/c.jpg gives c.jpg, and a url with no slash is used whole because lastIndexOf returns
     * -1.
     */
    private void addImageFiles(List<Map<String,Object>> imageFiles,List<UploadFileBean> uploadFiles){
       if(imageFiles!=null&&imageFiles.size()>0){

           for(Map<String,Object> image:imageFiles){
               String url= (String) image.get("fileUrl");
               String fileType= (String) image.get("fileType");
               boolean isNeedSava=!TextUtils.isEmpty(url)?true:false;
               if(isNeedSava){
                   String fileName =url.substring(url.lastIndexOf('/') + 1);
                   //不存在才保存
                   UploadFileBean data=FileDaoUtils.getInstance().querySignUploadFileData(fileName);
                   if(data==null){
                       //没有保存过
                       UploadFileBean fb=new UploadFileBean(null
                               ,"",0,fileName,0,"",fileType,
                               url,"","",0,"","","");
                       uploadFiles.add(fb);
                   }
               }
           }
       }
    }
}
