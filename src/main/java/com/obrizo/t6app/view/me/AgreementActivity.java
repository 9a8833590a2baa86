/*
 * Shows one of two fixed legal texts, a privacy policy or a user service agreement, in a single
 * TextView on a toolbar screen that the toolbar_back view closes. The choice comes from the String
 * stored under "type" in the Bundle that the launching intent carries under "bundle". Exactly
 * "policy" picks the privacy text; anything else, including null or empty, picks the service
 * agreement. onInitData and getHeaderTitle each read that extra on their own and write it to the
 * shared pageType field, so the body text and the toolbar title follow the same rule for an
 * unchanged intent. Both texts are HTML built by concatenation, with the app_name string resource
 * spliced in, then turned into styled text by Html.fromHtml.
 */
package com.obrizo.t6app.view.me;

import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.obrizo.t6app.App;
import com.obrizo.t6app.base.BaseToolBarAty;
import com.obrizo.t6app.utils.CommonUtil;
import com.obrizo.t6app.R;

/** AgreementView
 */

public class AgreementActivity extends BaseToolBarAty {

    /**
     * Holds the "type" string most recently read from the launching intent. onInitData and
     * getHeaderTitle each overwrite it with a fresh read and test it straight away. Neither relies
     * on what the other stored, so their relative order does not change the outcome. The field is
     * null when the bundle has no "type" entry. Both tests send null, like any value other than
     * exactly "policy", to the service-agreement branch. Nothing else in this class reads it.
     */
    private String pageType;

    /**
     * Bound by ButterKnife from the content_tv view of aty_protocol_view. It is the only view
     * whose content this class sets, and onInitData calls setText on it, so binding must be done
     * before that hook runs; a null field there would throw a NullPointerException. It receives
     * the whole chosen document as one Spanned, so scrolling of long text is left to the layout.
     * The a tags in the privacy text become URL spans in that Spanned. This class sets no movement
     * method on the view, so whether those spans react to taps depends on the view's own setup.
     */
    @BindView(R.id.content_tv)
    TextView contentTv;

    /**
     * Chooses and renders the body text. It reads the same extra as getHeaderTitle, compares it
     * with "policy", and hands one of two HTML strings to Html.fromHtml, whose Spanned result goes
     * into contentTv. Apart from the app name, nothing is fetched from the network, assets or
     * string resources: both documents are literals in this method, so changing their wording
     * means editing these strings. Each call rebuilds only the chosen string by concatenation and
     * parses it again; the other document is never built.
     */
    @Override
    protected void onInitData(Bundle savedInstanceState) {
        // Calls the base hook first, so whatever BaseToolBarAty does in onInitData finishes before
        // the extras are read or any text is set. The argument is passed through unchanged. This
        // class never reads savedInstanceState itself, because the document is chosen again from
        // the intent on every call rather than restored from saved state.
        super.onInitData(savedInstanceState);
        // getBundleExtra returns null when the intent has no Bundle under the key "bundle", and
        // the next line then throws a NullPointerException. Every caller that starts this screen
        // must therefore put a Bundle there. Example: an intent given putExtra("bundle", b), where
        // b holds "type" set to "policy", opens the privacy text.
        Bundle bundle = getIntent().getBundleExtra("bundle");
        // getString returns null when "type" is absent or holds a value that is not a String. The
        // test below treats that null the same as any other non-policy value.
        pageType = bundle.getString("type");
        // isEmpty is checked first and && short-circuits, so equals is never called on null. The
        // match is exact and case-sensitive. "policy" shows the privacy text, while "Policy", "
        // policy", "", null, or any other value falls to the else branch and shows the service
        // agreement.
        if (!TextUtils.isEmpty(pageType) && pageType.equals("policy")) {
            contentTv.setText(Html.fromHtml("<!DOCTYPE html PUBLIC \"-//W3C//DTD HTML 4.01//EN\" \"http://www.w3.org/TR/html4/strict.dtd\">\n" +
                    "<html>\n" +
                    "<head>\n" +
                    "  <meta http-equiv=\"Content-Type\" content=\"text/html; charset=utf-8\">\n" +
                    "  <meta http-equiv=\"Content-Style-Type\" content=\"text/css\">\n" +
                    "  <title></title>\n" +
                    "  <meta name=\"Generator\" content=\"Cocoa HTML Writer\">\n" +
                    "  <meta name=\"CocoaVersion\" content=\"2299.5\">\n" +
                    "</head>\n" +
                    "<body>\n" +
                    "<h2 style=\"margin: 0.0px 0.0px 14.9px 0.0px; font: 18.0px 'Songti SC'; -webkit-text-stroke: #000000\"><span class=\"s1\"><b>隐私条款</b></span></h2>\n" +
                    "<h4 style=\"margin: 0.0px 0.0px 16.0px 0.0px; font: 12.0px Times; -webkit-text-stroke: #000000\"><span class=\"s2\"><b>更新于</b></span><span class=\"s1\"><b>2023</b></span><span class=\"s2\"><b>年</b></span><span class=\"s1\"><b>09</b></span><span class=\"s2\"><b>月</b></span><span class=\"s1\"><b>22</b></span><span class=\"s2\"><b>日</b></span></h4>\n" +
                    "<p class=\"p3\"><span class=\"s3\">\u00a0\u00a0\u00a0\u00a0</span><span class=\"s1\">以下隐私条款是示例科创集团（以下简称</span><span class=\"s3\">”</span><span class=\"s1\">我们</span><span class=\"s3\">”</span><span class=\"s1\">）</span><span class=\"s3\"> </span><span class=\"s1\">对用户隐私保护的许诺，请您务必仔细阅读，以了解我们关于管理您个人信息的情况。本隐私条款属于</span><span class=\"s3\">”</span><span class=\"s1\">示例科创集团用户服务条款</span><span class=\"s3\">”</span><span class=\"s1\">的重要组成部分，与其具有同等法律效力。</span></p>\n" +
                    "<h4 style=\"margin: 0.0px 0.0px 16.0px 0.0px; font: 12.0px Times; -webkit-text-stroke: #000000\"><span class=\"s1\"><b>1.</b></span><span class=\"s2\"><b>概述</b></span></h4>\n" +
                    "<p class=\"p3\"><span class=\"s3\">\u00a0\u00a0\u00a0\u00a0</span><span class=\"s1\">示例科创集团为" + getResources().getString(R.string.app_name) + "的所有者及运营者，我们有义务尊重任何访问本网站人员的隐私。本条款旨在告知您我们关于收集、使用和披露您通过网站及" + getResources().getString(R.string.app_name) + "提交给我们的任何个人信息和匿名信息的政策和行为规范。</span><span class=\"s3\"> “</span><span class=\"s1\">个人信息</span><span class=\"s3\">”</span><span class=\"s1\">是指您通过示例科创集团网站或" + getResources().getString(R.string.app_name) + "上传的个人信息，包括但不限于姓名、地址、电子邮件地址、手机号码、社交账号、个人通过</span><span class=\"s3\">App</span><span class=\"s1\">采集的</span><span class=\"s3\">GPS</span><span class=\"s1\">定位等数据，以及与上述内容相关的其他非公开信息。</span><span class=\"s3\">”</span><span class=\"s1\">匿名信息</span><span class=\"s3\">”</span><span class=\"s1\">是指与您的个人信息无关或无联系的信息；匿名信息不允许透露个人身份。</span><span class=\"s3\"> </span><span class=\"s1\">查看和访问示例科创集团网站（本</span><span class=\"s3\">”</span><span class=\"s1\">网站</span><span class=\"s3\">”</span><span class=\"s1\">）、下载" + getResources().getString(R.string.app_name) + "（</span><span class=\"s3\">App</span><span class=\"s1\">）即表示您已阅读、理解并同意本隐私条款全文。如果您不同意本隐私条款的所有内容，您的唯一且独有的补救措施就是立即停止使用本网站或</span><span class=\"s3\">App</span><span class=\"s1\">。</span><span class=\"s3\"> </span><span class=\"s1\">本软件如果使用了第三方的软件或技术，" + getResources().getString(R.string.app_name) + "将按照相关法规或约定，对相关的协议或其他文件，可能通过本协议附件、在本软件安装包特定文件夹中打包、或通过开源软件页面等形式进行展示，它们可能会以</span><span class=\"s3\">“</span><span class=\"s1\">软件使用许可协议</span><span class=\"s3\">”</span><span class=\"s1\">、</span><span class=\"s3\">“</span><span class=\"s1\">授权协议</span><span class=\"s3\">”</span><span class=\"s1\">、</span><span class=\"s3\">“</span><span class=\"s1\">开源代码许可证</span><span class=\"s3\">”</span><span class=\"s1\">或其他形式来表达。前述通过各种形式展现的相关协议、其他文件及网页，均是本协议不可分割的组成部分，与本协议具有同等的法律效力，你应当遵守这些要求。如果你没有遵守这些要求，该第三方或者国家机关可能会对你提起诉讼、罚款或采取其他制裁措施，并要求" + getResources().getString(R.string.app_name) + "给予协助，你应当自行承担法律责任。</span><span class=\"s3\"> </span><span class=\"s1\">如因本软件使用的第三方软件或技术引发的任何纠纷，应由该第三方负责解决，" + getResources().getString(R.string.app_name) + "不承担任何责任。" + getResources().getString(R.string.app_name) + "不对第三方软件或技术提供客服支持，若你需要获取支持，请与第三方联系。</span><span class=\"s3\"> </span><span class=\"s1\">针对您使用本网站、</span><span class=\"s3\">App</span><span class=\"s1\">适用的条款和条件包括在单独的服务条款中，请访问（</span><span class=\"s3\">”</span><span class=\"s1\">服务条款</span><span class=\"s3\">”</span><span class=\"s1\">）查看。</span></p>\n" +
                    "<h4 style=\"margin: 0.0px 0.0px 16.0px 0.0px; font: 12.0px 'Songti SC'; -webkit-text-stroke: #000000\"><span class=\"s3\"><b>2.</b></span><span class=\"s1\"><b>用户同意</b></span></h4>\n" +
                    "<p class=\"p3\"><span class=\"s3\">\u00a0\u00a0\u00a0\u00a0</span><span class=\"s1\">通过本网站或</span><span class=\"s3\">App</span><span class=\"s1\">提交个人信息，即表示您同意本隐私条款并明确同意按照本条款约定对您的个人信息进行处理。我们对您个人信息的处理可能在收集信息的所在国进行，也可能在其他国家进行，但无论如何，我们都会严格遵守信息处理国当地关于处理个人信息相关法律法规。</span><span class=\"s3\"> </span><span class=\"s1\">从您那里收集的个人信息帮助我们提供</span><span class=\"s3\">App</span><span class=\"s1\">里面数据的展示，有助于我们了解网站访客、我们的用户和潜在用户。通过使用这些信息，我们更好地优化我们产品并为服务功能的升级提供更好的支持，从而为您提供更好的服务。</span></p>\n" +
                    "<h4 style=\"margin: 0.0px 0.0px 16.0px 0.0px; font: 12.0px 'Songti SC'; -webkit-text-stroke: #000000\"><span class=\"s3\"><b>3.</b></span><span class=\"s1\"><b>我们收集的信息</b></span></h4>\n" +
                    "<p class=\"p3\"><span class=\"s3\">\u00a0\u00a0\u00a0\u00a0</span><span class=\"s1\">本应用将向您明示，并取得您同意的前提下，将收集您的手机号码、社交账号、姓名、性别、企业本人工号、</span><span class=\"s3\">IP</span><span class=\"s1\">地址、手机系统、手机型号等个人信息，仅用于本应用登录账号权限，以及正常业务功能流转，以及针对手机系统和型号对应用功能进行改善和提升；</span><span class=\"s3\"> </span><span class=\"s1\">同时收集手机位置、蓝牙数据为了与连接点检仪或者蓝牙采集器，以便开展点检数据采集和点检工单执行；获取图片、音视频、手机摄像头拍摄结果等手机权限，用于如点检、保养、维修工单提报、流转、执行时反应业务场景现场情况，为更好地提升本应用使用体验。</span><span class=\"s3\"><span class=\"Apple-converted-space\">\u00a0</span></span></p>\n" +
                    "<p class=\"p3\"><span class=\"s3\">\u00a0\u00a0\u00a0\u00a01</span><span class=\"s1\">）您向我们提供的个人信息</span><span class=\"s3\"> </span><span class=\"s1\">当您成为" + getResources().getString(R.string.app_name) + "的注册用户时，我们会收集您的手机号码、社交账号、姓名、性别、企业本人工号信息等；</span><span class=\"s3\"> </span><span class=\"s1\">当您使用" + getResources().getString(R.string.app_name) + "时，我们会收集您的业务数据，包括工单相关设备名称、型号、零部件、点检标准、点检计划等；</span><span class=\"s3\"> </span><span class=\"s1\">当您使用" + getResources().getString(R.string.app_name) + "上传数据给我们时，我们会收集您的手机位置、蓝牙数据、图片、音视频、手机摄像头拍摄结果等信息，用于本应用内工单处理。</span><span class=\"s3\"><span class=\"Apple-converted-space\">\u00a0</span></span></p>\n" +
                    "<p class=\"p3\"><span class=\"s3\">\u00a0\u00a0\u00a0\u00a02</span><span class=\"s1\">）凭借技术收集的个人信息</span><span class=\"s3\"> </span><span class=\"s1\">当您浏览本网站或</span><span class=\"s3\">App</span><span class=\"s1\">时，某些信息可能也会被动收集，包括您的网络通信协议地址（</span><span class=\"s3\">”IP</span><span class=\"s1\">地址</span><span class=\"s3\">”</span><span class=\"s1\">）、</span><span class=\"s3\">Cookies</span><span class=\"s1\">、访问时间以及手机系统、手机型号等。我们也会使用</span><span class=\"s3\"> “Cookies”</span><span class=\"s1\">和包括统一资源定位器（</span><span class=\"s3\">URL</span><span class=\"s1\">）在内的导航数据，来收集您的访问日期和时间，以及您搜索和浏览的信息。收集这些类型的信息可以让我们的产品和服务为您提供更有针对性的帮助。在我们向您发送的电子邮件中，有的会包含</span><span class=\"s3\">”</span><span class=\"s1\">点击</span><span class=\"s3\">URL”</span><span class=\"s1\">，基于方便您的考虑，当您点击这些</span><span class=\"s3\">URL</span><span class=\"s1\">时，您将通过我们的网络服务器到达目标网站。通过追踪点击率，能帮助我们确定您对特定主题的兴趣，还能帮助我们衡量发送用户通信的有效性。</span><span class=\"s3\"> “IP</span><span class=\"s1\">地址</span><span class=\"s3\">” </span><span class=\"s1\">是在您使用网络时向您的电脑自动分配的数字。在某些情况下，您的</span><span class=\"s3\">IP</span><span class=\"s1\">地址在浏览不同会话时是保持不变的；但是如果您使用的是消费者网络访问提供商，您的</span><span class=\"s3\">IP</span><span class=\"s1\">地址在不同会话时可能不同。我们仅追踪和会话</span><span class=\"s3\">Cookies</span><span class=\"s1\">相连的</span><span class=\"s3\">IP</span><span class=\"s1\">地址，用来分析我们网站的流量情况。</span><span class=\"s3\"> “Cookies”</span><span class=\"s1\">是在您浏览一个网站时，网站向您的电脑硬盘驱动器发送的一个小型信息片段。我们可能使用会话</span><span class=\"s3\">Cookies</span><span class=\"s1\">（一旦关闭网页浏览器便会失效）和持久性</span><span class=\"s3\">Cookies</span><span class=\"s1\">（会一直保存在您的电脑上直到您删除它们），从而向您提供更加私人化和更具互动性的网站体验。按照网络浏览器帮助文件指南，您就能删除持久性</span><span class=\"s3\"> Cookies</span><span class=\"s1\">。如果您选择禁用</span><span class=\"s3\">Cookies</span><span class=\"s1\">，网站的某些区域可能不会正常工作。</span><span class=\"s3\"> </span><span class=\"s1\">获取您的手机系统、手机型号只是为了本用应体验和功能改善，即在日志跟踪时更好地针对机型进行问题排查、处理。</span><span class=\"s3\"><span class=\"Apple-converted-space\">\u00a0</span></span></p>\n" +
                    "<p class=\"p3\"><span class=\"s3\">\u00a0\u00a0\u00a0\u00a03</span><span class=\"s1\">）从其他资源得到的个人信息</span><span class=\"s3\"> </span><span class=\"s1\">我们可能通过包括邮件、电话或传真在内的其他资源获得您的个人信息。我们可能将这些信息与我们已通过本网络收集的您的信息合并在一起，从而改进我们提供的产品和服务。</span><span class=\"s3\"><span class=\"Apple-converted-space\">\u00a0</span></span></p>\n" +
                    "<p class=\"p3\"><span class=\"s3\">\u00a0\u00a0\u00a0\u00a04</span><span class=\"s1\">）用户反馈</span><span class=\"s3\"> </span><span class=\"s1\">如果您在本网站上向我们提供反馈，对于反馈中包含的您的个人信息，我们亦会按照本条款的约定进行保密，我们也将利用这些反馈信息来更好的提升我们的产品及服务。</span></p>\n" +
                    "<h4 style=\"margin: 0.0px 0.0px 16.0px 0.0px; font: 12.0px 'Songti SC'; -webkit-text-stroke: #000000\"><span class=\"s3\"><b>4.</b></span><span class=\"s1\"><b>个人信息披露</b></span></h4>\n" +
                    "<p class=\"p3\"><span class=\"s3\">\u00a0\u00a0\u00a0\u00a01</span><span class=\"s1\">、应用未提示用户或未经用户授权情况下不搜集、传输或者使用用户的位置信息。</span><span class=\"s3\"><span class=\"Apple-converted-space\">\u00a0</span></span></p>\n" +
                    "<p class=\"p3\"><span class=\"s3\">\u00a0\u00a0\u00a0\u00a02</span><span class=\"s1\">、应用未经用户许可且在用户不知情的情况下不传输和使用用户的隐私数据，如通讯录、照片和短信记录等。</span><span class=\"s3\"><span class=\"Apple-converted-space\">\u00a0</span></span></p>\n" +
                    "<p class=\"p3\"><span class=\"s3\">\u00a0\u00a0\u00a0\u00a03</span><span class=\"s1\">、应用不强制收集用户共享其个人信息，如邮件地址或生日等信息。</span><span class=\"s3\"><span class=\"Apple-converted-space\">\u00a0</span></span></p>\n" +
                    "<p class=\"p3\"><span class=\"s3\">\u00a0\u00a0\u00a0\u00a04</span><span class=\"s1\">、应用不搜集未成年人信息数据。</span><span class=\"s3\"><span class=\"Apple-converted-space\">\u00a0</span></span></p>\n" +
                    "<p class=\"p3\"><span class=\"s3\">\u00a0\u00a0\u00a0\u00a05</span><span class=\"s1\">、应用不存在频繁申请征求用户同意或恶意干扰用户正常使用的情况。</span><span class=\"s3\"><span class=\"Apple-converted-space\">\u00a0</span></span></p>\n" +
                    "<p class=\"p3\"><span class=\"s3\">\u00a0\u00a0\u00a0\u00a06</span><span class=\"s1\">、应用不存在默认勾选同意隐私政策或其他方式默认授权的征求用户同意的情况。</span><span class=\"s3\"><span class=\"Apple-converted-space\">\u00a0</span></span></p>\n" +
                    "<p class=\"p3\"><span class=\"s3\">\u00a0\u00a0\u00a0\u00a07</span><span class=\"s1\">、应用不出现未向用户提供隐私声明或出现隐私声明难以访问，难以阅读的情况。</span><span class=\"s3\"><span class=\"Apple-converted-space\">\u00a0</span></span></p>\n" +
                    "<p class=\"p3\"><span class=\"s3\">\u00a0\u00a0\u00a0\u00a08</span><span class=\"s1\">、应用不存在用户拒绝不合理个人信息收集而拒绝用户使用应用核心功能的情况。</span><span class=\"s3\"><span class=\"Apple-converted-space\">\u00a0</span></span></p>\n" +
                    "<p class=\"p3\"><span class=\"s3\">\u00a0\u00a0\u00a0\u00a09</span><span class=\"s1\">、应用不出现超范围收集个人信息及权限、超范围打开业务功能等情况。</span><span class=\"s3\"><span class=\"Apple-converted-space\">\u00a0</span></span></p>\n" +
                    "<p class=\"p3\"><span class=\"s3\">\u00a0\u00a0\u00a0\u00a010</span><span class=\"s1\">、应用内必须包含需提供有效更正、删除个人信息等用户账号功能</span><span class=\"s3\">,</span><span class=\"s1\">不为注销服务设置障碍的情况。</span><span class=\"s3\"><span class=\"Apple-converted-space\">\u00a0</span></span></p>\n" +
                    "<p class=\"p3\"><span class=\"s3\">\u00a0\u00a0\u00a0\u00a0</span><span class=\"s1\">除非本隐私条款有其他说明，否则我们通常不会向第三方交换、出租或共享您的个人信息。除非您提出要求或得到您的书面允许。</span><span class=\"s3\"> </span><span class=\"s1\">基于处理付款、货物配送或帮助您访问本站的需要（如有些服务需要我们与第三方服务商同时向您提供服务），我们可能向第三方共享您的相关个人信息。除非提供服务的需要，否则这些第三方不得使用您的个人信息，他们使用您的个人信息的行为会受到相关保密协议的约束且有些服务的提供还需要您亲自操作后才可生效（如支付行为）。</span><span class=\"s3\"> </span><span class=\"s1\">目前我们不会与我们的关联公司（包括但不限于我们的母公司、子公司以及其他与我们有关联关系的公司）共享您的个人信息；但是将来如果我们要与这些附属公司共享您的部分或全部个人信息，我们会要求他们遵守本隐私条款。</span><span class=\"s3\"> </span><span class=\"s1\">除非本隐私政策中另有说明，经过您的允许或者在以下情况下，否则我们不会与第三方分享您的个人信息。</span><span class=\"s3\"> </span><span class=\"s1\">（</span><span class=\"s3\">1</span><span class=\"s1\">）服务要求披露。我们会向帮助提供服务的有关人员披露个人信息，包括执行技术、管理和数据处理任务（如托管、计费、实施、数据存储和安全）的人员。</span><span class=\"s3\"> </span><span class=\"s1\">（</span><span class=\"s3\">2</span><span class=\"s1\">）法律要求或为了保护权利。如果法律要求，或者为了响应传票或法院指令，或者当我们单方面有合理的理由认为为了保护" + getResources().getString(R.string.app_name) + "、第三方或一般大众的财产或权利必须进行披露时，我们将披露个人信息。</span><span class=\"s3\"> </span><span class=\"s1\">（</span><span class=\"s3\">3</span><span class=\"s1\">）业务转让、破产。如果进行合并、收购或破产或者销售我们的部分或全部资产，我们有权将拥有的所有个人信息转让给接任的组织。除了破产或其它法院指定的范围，使用和披露所有转让的个人信息将受本隐私条款的约束，如果您被通知将出台新的隐私条款，本隐私条款有可能停止，则使用和披露行为受新隐私条款的约束。但是，转让后提交或收集的个人信息须遵守" + getResources().getString(R.string.app_name) + "的接任组织制定的新隐私条款或政策。</span><span class=\"s3\"> </span><span class=\"s1\">您在本网站或" + getResources().getString(R.string.app_name) + "内发布信息时，应严格遵守相关规定，如果我们发现您发布法律、法规禁止发布或者传输的信息，我们有权立即停止传输该信息，采取消除等处置措施，保存有关记录，并向有关主管部门报告。</span><span class=\"s3\"> </span><span class=\"s1\">如果有其他客户发现您发布的信息泄露个人身份、散布个人隐私等侵害其合法权益，或您如在我们许可的情况下发布商业性电子信息，而其他客户表示遭受侵扰，这些客户有权要求我们删除您发布的信息，或者采取其他必要措施予以制止。我们将会依法采取这些措施。</span></p>\n" +
                    "<h4 style=\"margin: 0.0px 0.0px 16.0px 0.0px; font: 12.0px 'Songti SC'; -webkit-text-stroke: #000000\"><span class=\"s3\"><b>5.</b></span><span class=\"s1\"><b>第三方</b></span><span class=\"s3\"><b>SDK</b></span><span class=\"s1\"><b>列表</b></span></h4>\n" +
                    "<p class=\"p5\"><span class=\"s4\">5.1</span><span class=\"s5\">、【</span><span class=\"s6\"><b>极光推送 SDK</b></span><span class=\"s5\">】</span><span class=\"s7\"><span class=\"Apple-converted-space\">\u00a0</span></span></p>\n" +
                    "<p class=\"p6\"><span class=\"s1\">第三方主体：深圳市和讯华谷信息技术有限公司</span></p>\n" +
                    "<p class=\"p6\"><span class=\"s1\">SDK 用途：为 APP 用户提供信息推送服务</span></p>\n" +
                    "<p class=\"p6\"><span class=\"s1\">收集个人信息类型：</span></p>\n" +
                    "<p class=\"p6\"><span class=\"s1\">设备参数及系统信息(设备类型、设备型号、系统版本、及相关硬件信息)：用于识别用户的设备类型、设备型号、系统版本等，确保消息准确下发；</span></p>\n" +
                    "<p class=\"p6\"><span class=\"s1\">设备标识符（IMEI、IDFA、Android ID、GID、 MAC、OAID、VAID、AAID、IMSI、MEID、UAID、SN、ICCID、SIM信息）：用于识别唯一用户，保证推送的精准送达及推送信息的准确统计；</span></p>\n" +
                    "<p class=\"p6\"><span class=\"s1\">网络信息(IP 地址、WiFi 信息、基站信息、DNS地址、DHCP地址、SSID、BSSID)与位置信息（经纬度）：用于优化SDK与极光服务器的网络连接请求，保证服务的稳定性和连续性，同时实现区域推送功能；</span></p>\n" +
                    "<p class=\"p6\"><span class=\"s1\">应用列表信息(应用崩溃信息、通知开关状态、APP 应用列表及活跃状态、APP 应用页面信息、APP 功能事件相关信息)：当一个设备有多个 APP 的推送链路同时活跃时，我们采用合并链路技术，随机合并成一条链路，以达到为用户节省电省流量的目的。</span></p>\n" +
                    "<p class=\"p6\"><span class=\"s1\">数据处理方式：通过去标识化、加密传输及其他安全方式</span></p>\n" +
                    "<p class=\"p7\"><span class=\"s8\">官网链接：<a href=\"https://www.jiguang.cn/push\"><span class=\"s9\">https://www.jiguang.cn/push</span></a></span></p>\n" +
                    "<p class=\"p7\"><span class=\"s8\">隐私政策链接：<a href=\"https://www.jiguang.cn/license/privacy\"><span class=\"s9\">https://www.jiguang.cn/license/privacy</span></a></span></p>\n" +
                    "<p class=\"p8\"><span class=\"s1\"></span><br></p>\n" +
                    "<p class=\"p9\"><span class=\"s10\"></span><br></p>\n" +
                    "<p class=\"p10\"><span class=\"s11\">5.2</span><span class=\"s5\">、</span><span class=\"s3\"><b>小米推送 SDK</b><br>\n" +
                    "</span><span class=\"s1\">涉及的个人信息类型：设备标识符（如 Android ID、OAID、GAID）、设备信息</span><span class=\"s3\"><br>\n" +
                    "</span><span class=\"s1\">使用目的：推送消息</span><span class=\"s3\"><br>\n" +
                    "</span><span class=\"s1\">使用场景：在小米手机终端推送消息时使用</span><span class=\"s3\"><br>\n" +
                    "</span><span class=\"s1\">第三方主体：北京小米移动软件有限公司</span><span class=\"s3\"><br>\n" +
                    "</span><span class=\"s1\">数据处理方式：通过去标识化、加密传输及其他安全方式</span><span class=\"s3\"><br>\n" +
                    "</span><span class=\"s12\">获取数据：设备标识</span><span class=\"s9\">(OAID</span><span class=\"s12\">、加密的</span><span class=\"s9\">Android ID)</span><span class=\"s12\">、推送消息内容、设备信息</span><span class=\"s9\">(</span><span class=\"s12\">设备厂商、型号、归属地、运营商名称等</span><span class=\"s9\">)</span><span class=\"s12\">、通知栏设置；监听系统广播而</span><span class=\"s9\">APP</span><span class=\"s12\">自启动，为确保</span><span class=\"s9\">APP</span><span class=\"s12\">能收到厂商通知。</span><span class=\"s9\"><span class=\"Apple-converted-space\">\u00a0</span></span></p>\n" +
                    "<p class=\"p11\"><span class=\"s1\">收集个人信息类型/范围：设备信息以及在您开启位置权限的情况下收集您的位置信息,获取已绑定过的蓝牙设备信息,获取设备账户信息,获取Wi-Fi Dhcp信息,获取WI-FI列表,获取BSSID,获取设备屏幕密度,获取IMEI,获取SIM卡序列号,监听账户更新,获取SIM卡运营商,获取IMSI,获取当前运行进程,获取手机类型,获取SSID,访问外部存储卡（尝试写入SDCard数据）,获取当前连接Wi-Fi信息。</span></p>\n" +
                    "<p class=\"p12\"><span class=\"s1\">该等接入第三方服务由相关的第三方负责运营，须受第三方自己的服务条款及信息保护声明（而非本《隐私政策》）约束。</span><span class=\"s3\"><span class=\"Apple-converted-space\">\u00a0</span></span></p>\n" +
                    "<p class=\"p12\"><span class=\"s1\">我们仅会出于正当、必要、特定的目的共享您的信息。对我们与之共享信息的第三方服务商，我们会要求他们履行相关保密义务并采取相应的安全措施。</span></p>\n" +
                    "<p class=\"p13\"><span class=\"s2\">官网</span><span class=\"s1\">/</span><span class=\"s2\">隐私链接：</span><span class=\"s1\">https://dev.mi.com/console/doc/detail?pId=1822<span class=\"Apple-converted-space\">\u00a0</span></span></p>\n" +
                    "<p class=\"p5\"><span class=\"s13\">官网链接：<a href=\"https://dev.mi.com/console/appservice/push.html\"><span class=\"s3\">https://dev.mi.com/console/appservice/push.html</span></a></span><span class=\"s1\"><br>\n" +
                    "</span><span class=\"s13\">隐私政策：<a href=\"https://dev.mi.com/console/doc/detail?pId=1822\"><span class=\"s3\">https://dev.mi.com/console/doc/detail?pId=1822</span></a></span></p>\n" +
                    "<p class=\"p14\"><span class=\"s1\"></span><br></p>\n" +
                    "<p class=\"p14\"><span class=\"s1\"></span><br></p>\n" +
                    "<p class=\"p10\"><span class=\"s11\">5.3</span><span class=\"s5\">、</span><span class=\"s3\"><b>华为 HMS SDK</b><br>\n" +
                    "</span><span class=\"s1\">涉及的个人信息类型：应用基本信息、应用内设备标识符、设备的硬件信息、系统基本信息和系统设置信息</span><span class=\"s3\"><br>\n" +
                    "</span><span class=\"s1\">使用目的：推送消息，</span><span class=\"s12\">统计华为推送</span><span class=\"s9\">SDK</span><span class=\"s12\">接口调用成功率。</span><span class=\"s14\">使用华为帐号授权登录。</span></p>\n" +
                    "<p class=\"p12\"><span class=\"s1\">获取数据：应用基本信息、应用内设备标识符、设备的硬件信息、系统基本信息和系统设置信息；</span><span class=\"s15\">个人基本资料、帐号信息、应用信息</span></p>\n" +
                    "<p class=\"p5\"><span class=\"s13\">使用场景：在华为手机终端推送消息时使用</span><span class=\"s1\"><br>\n" +
                    "</span><span class=\"s13\">第三方主体：华为软件技术有限公司</span><span class=\"s1\"><br>\n" +
                    "</span><span class=\"s13\">数据处理方式：通过去标识化、加密传输及其他安全方式</span><span class=\"s1\"><br>\n" +
                    "</span><span class=\"s13\">官网链接：<a href=\"https://developer.huawei.com/consumer/cn/\"><span class=\"s3\">https://developer.huawei.com/consumer/cn/</span></a></span><span class=\"s1\"><br>\n" +
                    "</span><span class=\"s13\">隐私政策：<a href=\"https://developer.huawei.com/consumer/cn/doc/development/HMSCore-Guides/sdk-data-security-0000001050042177\"><span class=\"s3\">https://developer.huawei.com/consumer/cn/doc/development/HMSCore-Guides/sdk-data-security-0000001050042177</span></a></span></p>\n" +
                    "<p class=\"p14\"><span class=\"s1\"></span><br></p>\n" +
                    "<p class=\"p10\"><span class=\"s11\">5.4</span><span class=\"s5\">、</span><span class=\"s3\"><b>荣耀推送 SDK</b><br>\n" +
                    "</span><span class=\"s1\">涉及的个人信息类型：应用匿名标识 (AAID)，应用 Token</span><span class=\"s3\"><br>\n" +
                    "</span><span class=\"s1\">使用目的：推送消息</span><span class=\"s3\"><br>\n" +
                    "</span><span class=\"s1\">使用场景：在荣耀手机终端推送消息时使用</span><span class=\"s3\"><br>\n" +
                    "</span><span class=\"s1\">第三方主体：荣耀终端有限公司</span><span class=\"s3\"><br>\n" +
                    "</span><span class=\"s1\">数据处理方式：通过去标识化、加密传输及其他安全方式</span><span class=\"s3\"><br>\n" +
                    "</span><span class=\"s1\">官网链接：<a href=\"https://developer.hihonor.com/cn/promoteService\"><span class=\"s16\">https://developer.hihonor.com/cn/promoteService</span></a></span><span class=\"s3\"><br>\n" +
                    "</span><span class=\"s1\">隐私政策：<a href=\"https://www.hihonor.com/cn/privacy/privacy-policy/\"><span class=\"s16\">https://www.hihonor.com/cn/privacy/privacy-policy/</span></a></span></p>\n" +
                    "<p class=\"p14\"><span class=\"s1\"></span><br></p>\n" +
                    "<p class=\"p10\"><span class=\"s11\">5.5</span><span class=\"s5\">、</span><span class=\"s3\"><b>OPPO 推送 SDK</b><br>\n" +
                    "</span><span class=\"s1\">涉及的个人信息类型：设备标识符（如 IMEI、ICCID、IMSI、Android ID、GAID）、应用信息（如应用包名、版本号和运行状态）、网络信息（如 IP 或域名连接结果，当前网络类型），</span><span class=\"s12\">设备相关信息、使用推送服务的应用信息、推送</span><span class=\"s9\">SDK</span><span class=\"s12\">版本号、网络相关信息、消息发送结果、通知栏状态、锁屏状态。</span><span class=\"s9\"><span class=\"Apple-converted-space\">\u00a0</span></span></p>\n" +
                    "<p class=\"p15\"><span class=\"s1\">收集个人信息类型/范围：网络权限、查看网络状态、 读取手机状态和身份、SD卡读写权限（尝试读取SDCard数据(公共存储区),尝试写入SDCard卡数据(公共存储区）、检测Wi-Fi状态、手机震动权限，收集包括IMEI/OAID（适用于Android Q以上系统）、IMEI MD5/MEI MD5、Android ID、VAID、AAID、设备型号、应用安装列表等信息</span></p>\n" +
                    "<p class=\"p5\"><span class=\"s13\">使用目的：推送消息</span><span class=\"s1\"><br>\n" +
                    "</span><span class=\"s13\">使用场景：在 OPPO 手机终端推送消息时使用</span><span class=\"s1\"><br>\n" +
                    "</span><span class=\"s13\">第三方主体：广东欢太科技有限公司</span><span class=\"s1\"><br>\n" +
                    "</span><span class=\"s13\">数据处理方式：通过加密传输和处理的安全处理方式</span><span class=\"s1\"><br>\n" +
                    "</span><span class=\"s13\">官网链接：<a href=\"https://open.oppomobile.com/new/introduction?page_name=oppopush\"><span class=\"s3\">https://open.oppomobile.com/new/introduction?page_name=oppopush</span></a></span><span class=\"s1\"><br>\n" +
                    "</span><span class=\"s13\">隐私政策：<a href=\"https://open.oppomobile.com/wiki/doc#id=10288\"><span class=\"s3\">https://open.oppomobile.com/wiki/doc#id=10288</span></a></span></p>\n" +
                    "<p class=\"p16\"><span class=\"s2\">官网</span><span class=\"s1\">/</span><span class=\"s2\">隐私链接：</span><span class=\"s1\"> https://open.oppomobile.com/new/developmentDoc/info?id=10194<span class=\"Apple-converted-space\">\u00a0</span></span></p>\n" +
                    "<p class=\"p14\"><span class=\"s1\"></span><br></p>\n" +
                    "<p class=\"p10\"><span class=\"s11\">5.6</span><span class=\"s5\">、</span><span class=\"s3\"><b>vivo 推送 SDK</b><br>\n" +
                    "</span><span class=\"s1\">涉及的个人信息类型：设备信息</span><span class=\"s3\"><br>\n" +
                    "</span><span class=\"s1\">使用目的：推送消息</span><span class=\"s3\"><br>\n" +
                    "</span><span class=\"s1\">使用场景：在 vivo 手机终端推送消息时使用</span><span class=\"s3\"><br>\n" +
                    "</span><span class=\"s1\">第三方主体：广东天宸网络科技有限公司及将来受让运营 vivo 开放平台的公司</span><span class=\"s3\"><br>\n" +
                    "</span><span class=\"s1\">数据处理方式：通过去标识化、加密传输及其他安全方式</span></p>\n" +
                    "<p class=\"p3\"><span class=\"s1\">获取数据：操作系统版本号、应用程序信息、设备标识符（如</span><span class=\"s3\">IMEI</span><span class=\"s1\">号、</span><span class=\"s3\">SIM </span><span class=\"s1\">和</span><span class=\"s3\"> IMSI</span><span class=\"s1\">、移动国家码和</span><span class=\"s3\">vivo \u00A0Android</span><span class=\"s1\">设备的移动网号等）、</span><span class=\"s3\">MAC</span><span class=\"s1\">地址、移动运营商、使用语言、系统设置等系统、设备和应用程序数据。</span><span class=\"s3\"><span class=\"Apple-converted-space\">\u00a0</span></span></p>\n" +
                    "<p class=\"p5\"><span class=\"s13\">官网链接：<a href=\"https://dev.vivo.com.cn/promote/pushNews\"><span class=\"s3\">https://dev.vivo.com.cn/promote/pushNews</span></a></span><span class=\"s1\"><br>\n" +
                    "</span><span class=\"s13\">隐私政策：<a href=\"https://www.vivo.com.cn/about-vivo/privacy-policy\"><span class=\"s3\">https://www.vivo.com.cn/about-vivo/privacy-policy</span></a></span></p>\n" +
                    "<p class=\"p16\"><span class=\"s2\">官网</span><span class=\"s1\">/</span><span class=\"s2\">隐私链接：</span><span class=\"s1\">https://dev.vivo.com.cn/documentCenter/doc/366<span class=\"Apple-converted-space\">\u00a0</span></span></p>\n" +
                    "<p class=\"p17\"><span class=\"s1\"></span><br></p>\n" +
                    "<p class=\"p18\"><span class=\"s17\">5.7</span><span class=\"s18\">、【</span><span class=\"s1\">微信开放平台</span><span class=\"s19\">SDK</span><span class=\"s18\">】</span><span class=\"s3\"><span class=\"Apple-converted-space\">\u00a0</span></span></p>\n" +
                    "<p class=\"p18\"><span class=\"s19\">SDK</span><span class=\"s1\">类型</span><span class=\"s20\">：</span><span class=\"s1\">交际</span></p>\n" +
                    "<p class=\"p18\"><span class=\"s19\">SDK</span><span class=\"s1\">描述</span><span class=\"s20\">：</span><span class=\"s1\">微信分享</span><span class=\"s20\">、</span><span class=\"s1\">登录功能</span></p>\n" +
                    "<p class=\"p18\"><span class=\"s19\">SDK</span><span class=\"s1\">使用业务场景</span><span class=\"s20\">：</span><span class=\"s1\">登录</span><span class=\"s20\">、</span><span class=\"s1\">分享页面</span></p>\n" +
                    "<p class=\"p18\"><span class=\"s19\">SDK</span><span class=\"s1\">使用的权限</span><span class=\"s20\">：</span><span class=\"s1\">获取应用安装列表</span><span class=\"s20\">：</span><span class=\"s1\">在</span><span class=\"s19\">Android</span><span class=\"s1\">系统中</span><span class=\"s20\">，</span><span class=\"s1\">用于判断是否安装微信</span><span class=\"s20\">，</span><span class=\"s1\">用于微信分享和登录</span></p>\n" +
                    "<p class=\"p18\"><span class=\"s19\">SDK</span><span class=\"s1\">所需用户信息字段</span><span class=\"s20\">：</span><span class=\"s1\">用户主动分享的内容或图片</span><span class=\"s20\">、</span><span class=\"s1\">软件安装列表</span><span class=\"s20\">、</span><span class=\"s1\">设备标识符</span><span class=\"s20\">（</span><span class=\"s19\">IMEI</span><span class=\"s20\">、</span><span class=\"s19\">Android ID </span><span class=\"s20\">、</span><span class=\"s19\">IDFA</span><span class=\"s20\">、</span><span class=\"s19\">MAC</span><span class=\"s20\">、</span><span class=\"s19\">OAID</span><span class=\"s20\">）、</span><span class=\"s1\">系统版本</span><span class=\"s20\">、</span><span class=\"s1\">手机型号</span></p>\n" +

                    "<p class=\"p18\"><span class=\"s1\">信息收集方式</span><span class=\"s20\">：</span><span class=\"s1\">在用户授权之后</span><span class=\"s20\">，</span><span class=\"s1\">由</span><span class=\"s19\">SDK</span><span class=\"s1\">通过程序自动读取的方式收集软件安装列表</span><span class=\"s20\">、</span><span class=\"s1\">设备标识符</span><span class=\"s20\">、</span><span class=\"s1\">系统版本</span><span class=\"s20\">、</span><span class=\"s1\">手机型号</span><span class=\"s20\">，</span><span class=\"s1\">用户主动分享的内容或图片通过用户主动提供的方式收集</span></p>\n" +

                    "<p class=\"p18\"><span class=\"s1\">使用目的</span><span class=\"s20\">：</span><span class=\"s1\">让用户能够通过登录微信</span><span class=\"s20\">，</span><span class=\"s1\">分享相关页面给微信好友或微信朋友圈</span></p>\n" +
                    "<p class=\"p18\"><span class=\"s1\">公司名称</span><span class=\"s20\">：</span><span class=\"s1\">深圳市腾讯计算机系统有限公司</span></p>\n" +
                    "<p class=\"p19\"><span class=\"s21\">官网</span><span class=\"s22\">/</span><span class=\"s21\">隐私链接</span><span class=\"s23\">：</span><span class=\"s22\">https</span><span class=\"s24\">:</span><span class=\"s1\"><i>//support.weixin.qq.com/cgi-bin/mmsupportacctnodeweb-bin/pages/RYiYJkLOrQwu0nb8</i></span></p>\n" +
                    "<p class=\"p20\"><span class=\"s10\"></span><br></p>\n" +
                    "<p class=\"p21\"><span class=\"s17\">5.8</span><span class=\"s18\">、【</span><span class=\"s25\">腾讯</span><span class=\"s1\">Bugly</span><span class=\"s18\">】</span><span class=\"s3\"><span class=\"Apple-converted-space\">\u00a0</span></span></p>\n" +
                    "<p class=\"p22\"><span class=\"s1\">腾讯</span><span class=\"s26\">Bugly</span><span class=\"s24\">，</span><span class=\"s1\">用以分析崩溃闪退等问题来提高产品体验</span><span class=\"s24\">。</span><span class=\"s1\">腾讯</span><span class=\"s26\">Bugly</span><span class=\"s1\">可能会收集和崩溃相关的日志信息</span><span class=\"s24\">、</span><span class=\"s1\">设备</span><span class=\"s26\"> ID</span><span class=\"s24\">（</span><span class=\"s1\">包括</span><span class=\"s24\">：</span><span class=\"s26\">androidid</span></p>\n" +
                    "<p class=\"p23\"><span class=\"s27\">以及</span><span class=\"s22\">idfv</span><span class=\"s28\">）、</span><span class=\"s27\">联网信息</span><span class=\"s28\">、</span><span class=\"s27\">系统名称</span><span class=\"s28\">、</span><span class=\"s27\">系统版本以及国家码等</span><span class=\"s28\">，</span><span class=\"s27\">详见</span><span class=\"s22\">Bugly</span><span class=\"s27\">官网的隐私政策</span><span class=\"s28\">（</span><span class=\"s22\">https</span><span class=\"s24\">:</span><span class=\"s1\"><i>//static.bugly.qq.com/bugly-sdk-privacy-statement.pdf</i></span><span class=\"s29\">）条款。</span></p>\n" +


                    "<p class=\"p24\"><span class=\"s1\"></span><br></p>\n" +
                    "<p class=\"p18\"><span class=\"s19\">5.9</span><span class=\"s1\">、【华为统一扫码服务</span><span class=\"s19\">SDK</span><span class=\"s1\">】</span></p>\n" +
                    "<p class=\"p22\"><span class=\"s1\">信息收集方式：扫码功能，华为统一扫码</span><span class=\"s26\">SDK</span><span class=\"s1\">支持十三种全球主流的码制式的识别和生成以及多功能码的识别，为了提供扫码能力，</span><span class=\"s26\">SDK</span><span class=\"s1\">会收集开发者应用调用</span><span class=\"s26\">SDK</span><span class=\"s1\">接口的信息。</span></p>\n" +
                    "<p class=\"p22\"><span class=\"s1\">处理的个人信息包括用户提交的图片，如果使用扫码功能提供的相机扫码，则会额外收集传感器信息（加速度传感器、光照传感器）其中加速度传感器用于感知您设备横竖屏切换的状态，为您调整扫码界面的方向，光照传感器用于暗光下打开手电筒，为您提供更好的扫码体验，以上个人信息均在端侧使用。</span></p>\n" +
                    "<p class=\"p22\"><span class=\"s1\">华为统一扫码</span><span class=\"s26\">SDK</span><span class=\"s1\">可以直接返回码的原始内容，也可以针对使用特定内容格式编码的二维码</span><span class=\"s26\">/</span><span class=\"s1\">条形码</span><span class=\"s26\">/</span><span class=\"s1\">多功能码进行分析并提取结构化数据，为了提供码值解析能力，</span><span class=\"s26\">SDK</span><span class=\"s1\">会收集开发者应用调用</span><span class=\"s26\">SDK</span><span class=\"s1\">接口的信息。处理的个人信息包括用户提交的图片，仅在端侧使用；</span></p>\n" +
                    "<p class=\"p22\"><span class=\"s1\">码生成功能，华为统一扫码</span><span class=\"s26\">SDK</span><span class=\"s1\">支持将字符串转换为一维码或二维码，为了提供码生成能力，</span><span class=\"s26\">SDK</span><span class=\"s1\">会收集开发者应用调用</span><span class=\"s26\">SDK</span><span class=\"s1\">接口的信息，处理的个人信息包括用户提交的文本，以上信息仅在端侧使用。</span></p>\n" +
                    "<p class=\"p22\"><span class=\"s1\">使用目的：产品运营与维护，为了保障</span><span class=\"s26\">SDK</span><span class=\"s1\">稳定运行，根据法律法规要求保障网络安全、改善产品的运营策略，</span><span class=\"s26\">SDK</span><span class=\"s1\">会直接收集开发者应用调用</span><span class=\"s26\">SDK</span><span class=\"s1\">接口的信息并上传至服务器进行统计分析。</span></p>\n" +
                    "<p class=\"p22\"><span class=\"s1\">处理的个人信息包括网络信息（网络信息）、应用信息（应用基本信息、应用内设备标识符）、设备信息（设备的硬件信息）、运营商信息（运营商的名称）、系统信息（系统设置、系统属性、设备型号、操作系统）和</span><span class=\"s26\">Wi-Fi</span><span class=\"s1\">信息（</span><span class=\"s26\">Wi-Fi</span><span class=\"s1\">状态）。</span></p>\n" +
                    "<p class=\"p22\"><span class=\"s1\">上述信息不会与您个人身份关联，我们无法识别您的身份。</span></p>\n" +
                    "<p class=\"p25\"><span class=\"s29\">官网</span><span class=\"s1\">/</span><span class=\"s29\">隐私链接：</span><span class=\"s1\">https://developer.huawei.com/consumer/cn/doc/development/HMSCore-Guides/sdk-data-security-0000001050043971</span></p>\n" +
                    "<p class=\"p26\"><span class=\"s1\"></span><br></p>\n" +
                    "<p class=\"p3\"><span class=\"s3\"><b>6.</b></span><span class=\"s1\"><b>您的选择</b></span></p>\n" +
                    "<h4 style=\"margin: 0.0px 0.0px 16.0px 0.0px; font: 12.0px 'PingFang SC'; -webkit-text-stroke: #000000\"><span class=\"s1\">6.1 在收集、使用和共享您的个人信息方面，我们为您提供多个选择。当您通过本网站或" + getResources().getString(R.string.app_name) + "进行工单提报、审批、实施时，您可以选择接收我们发送的课程及促销资讯。您可以注明希望停止接收我们发送的更多资讯，而且您将有机会”退订”，方法是按照您收到的电子邮件或手机短信中的取消订阅说明进行操作，或者直接联系我们（请查看下方的联系信息）来取消订阅。尽管您注明了您的电子邮件或手机短信偏好，我们可能还是会向您发送我们认为重要的信息。</span></h4>\n" +
                    "<h4 style=\"margin: 0.0px 0.0px 16.0px 0.0px; font: 12.0px 'PingFang SC'; -webkit-text-stroke: #000000\"><span class=\"s1\">6.2 用户信息主体注销账户</span></h4>\n" +
                    "<h4 style=\"margin: 0.0px 0.0px 16.0px 0.0px; font: 12.0px 'PingFang SC'; -webkit-text-stroke: #000000\"><span class=\"s1\">您随时可注销此前注册的账户，您可以通过以下方式进行操作：①请进入本APP，②点击底部菜单“我的”，③选中进入“设置”页面，④点击“注销账号”，⑤在弹出确认对话框中可选“确定”。在注销账户之后，本公司将停止为您提供产品或服务并依据您的要求，删除或匿名化您的信息，法律法规另有规定的除外。这也将可能导致您失去对您账户中数据的访问权，请您谨慎操作。</span></h4>\n" +
                    "<h4 style=\"margin: 0.0px 0.0px 16.0px 0.0px; font: 12.0px 'Songti SC'; -webkit-text-stroke: #000000\"><span class=\"s3\"><b>7.</b></span><span class=\"s1\"><b>其他网站</b></span></h4>\n" +
                    "<h4 style=\"margin: 0.0px 0.0px 16.0px 0.0px; font: 12.0px 'Songti SC'; -webkit-text-stroke: #000000\"><span class=\"s3\">\u00a0\u00a0\u00a0\u00a0</span><span class=\"s1\">基于本站及" + getResources().getString(R.string.app_name) + "运营考虑和需要，我们可能会向您提供任何其他网站或地址的链接，这样做旨在为您提供方便，不表示我们认可这些网站或地址或其内容。我们不会控制、审查这些外部网站或其内容，亦不对其承担责任。请注意，我们的隐私条款的条款并不适用于这些外部网站。</span></h4>\n" +
                    "<h4 style=\"margin: 0.0px 0.0px 16.0px 0.0px; font: 12.0px 'Songti SC'; -webkit-text-stroke: #000000\"><span class=\"s3\"><b>8.</b></span><span class=\"s1\"><b>联系我们</b></span></h4>\n" +
                    "<p class=\"p3\"><span class=\"s3\">\u00a0\u00a0\u00a0\u00a0</span><span class=\"s1\">如果您对本隐私条款有任何疑问或疑虑，请通过</span><span class=\"s3\">support@mail.example</span><span class=\"s1\">联系我们。</span></p>\n" +
                    "<h4 style=\"margin: 0.0px 0.0px 16.0px 0.0px; font: 12.0px 'Songti SC'; -webkit-text-stroke: #000000\"><span class=\"s3\"><b>9.</b></span><span class=\"s1\"><b>隐私条款更新</b></span></h4>\n" +
                    "<p class=\"p3\"><span class=\"s3\">\u00a0\u00a0\u00a0\u00a0</span><span class=\"s1\">根据国家法律法规的更新及网站运营需要，我们有权对本条款不时地进行修改，修改后的隐私条款一旦被张贴在本站上即生效力，并代替原来的隐私条款。您可随时登录查阅最新隐私条款内容。如您不同意更新后的隐私条款，应立即停止接受本站提供的服务；如您继续使用本站提供的服务，即视为同意更新后的隐私条款。我们建议您在使用本站之前阅读本隐私条款及本站的公告。如果本条款中任何一条被视为废止、无效或因任何理由不可执行，该条应视为可分的且并不影响任何其余条款的有效性和可执行性。</span></p>\n" +
                    "</body>\n" +
                    "</html>\n"));
        } else {
            // Service-agreement branch, taken for every type other than exactly "policy". Unlike
            // the privacy text, this is a bare fragment of h5 and p elements with no html or body
            // wrapper, which Html.fromHtml parses just as well. The app name is concatenated in at
            // each mention, one getString call per mention, all returning the same resource value,
            // so renaming the app in resources updates both documents without touching this code.
            // The leading spaces and "\n" between elements collapse during parsing and show no
            // indentation; line breaks come only from the p and h5 boundaries. Escaped \" marks
            // put literal quotation marks into the text.
            contentTv.setText(Html.fromHtml("<p>更新于2023年1月20日</p>\n" +
                    "        <p>示例科创集团（含其关联公司，以下称\"我们\"）为" + getResources().getString(R.string.app_name) + "（以下称" + getResources().getString(R.string.app_name) + "或本站）的实际开发者和运营者。用户可以在" + getResources().getString(R.string.app_name) + "上进行提案改善、点滴教育OPL等操作。本服务条款构成我们与" + getResources().getString(R.string.app_name) + "用户（以下称\"用户\"或\"您\"）之间就" + getResources().getString(R.string.app_name) + "提供的上述服务等事宜订立的契约，请仔细阅读本服务条款。</p>\n" +
                    "        <p>您访问本站，下载" + getResources().getString(R.string.app_name) + "并注册成为" + getResources().getString(R.string.app_name) + "用户后，则即表示您同意接受本服务条款的约束，而本服务条款即构成对双方具有约束力的法律文件。</p>\n" +
                    "        <h5>1. 服务条款的确认及接受</h5>\n" +
                    "        <p>1.1 本站的各项电子服务的所有权和运作权归“我们”所有。您同意服务条款及隐私条款并完成注册程序后，即成为" + getResources().getString(R.string.app_name) + "的正式用户。用户确认：本服务条款是处理双方权利义务的契约，始终有效，法律另有强制性规定或双方另有特别约定的，依其规定。</p>\n" +
                    "        <p>1.2 您点击同意本服务条款，即视为您确认自己已具有与享受本站提供的设备管理服务相对应的权利能力和行为能力，并能够独立承担法律责任。</p>\n" +
                    "        <p>1.3 如果您未满18周岁，您只能在父母或监护人的监护参与下才能使用本站服务。</p>\n" +
                    "        <p>1.4 我们保留在中华人民共和国大陆地区法现行法律法规允许的范围内自行决定拒绝服务、关闭用户账户、清除或编辑内容或取消订单等的权利。</p>\n" +
                    "        <p>1.5 本站的软件著作权及App上发布的所有信息与内容的版权均受中华人民共国著作权法（含相关法律、法规）乃至世界版权法律的保护，仅供用户因自身学习、调研等目的使用。严禁未经授权对本站内容进行复制、发行、出租、展览、放映、广播、修改、演绎、翻译、汇编、改编或逆向工程。示例科创集团保留所有未在本服务条款中明确授予的权利。</p>\n" +
                    "        <p>1.6 我们通过互联网依法为用户提供互联网信息等服务，您在完全同意本服务条款及本站其他规定（包括但不限于隐私条款、社区公约、社区规范策等在本站发布的所有规则及政策）的情况下，方有权使用本站的相关服务。</p>\n" +
                    "        <p>1.7 用户必须自行准备如下设备并承担如下开支：（1）上网设备，包括并不限于电脑或者其他上网终端、调制解调器及其他必备的上网装置；（2）上网开支，包括并不限于网络接入费、上网设备租用费、手机流量费等。</p>\n" +
                    "        <h5>2. " + getResources().getString(R.string.app_name) + "账号注册规则</h5>\n" +
                    "        <p>2.1 " + getResources().getString(R.string.app_name) + "账号注册资料包括但不限于用户的账号名称、头像、密码、注册或更新账号时输入的所有信息以及您在" + getResources().getString(R.string.app_name) + "参与线上活动或兑换礼品时所填写的所有信息（包括但不限于收货人姓名、地址、联系电话等）。</p>\n" +
                    "        <p>2.2 在注册" + getResources().getString(R.string.app_name) + "账号时，用户应承诺遵守法律法规、社会主义制度、国家利益、公民合法权益、公共秩序、社会道德风尚和信息真实性等七条底线，且保证在注册及使用" + getResources().getString(R.string.app_name) + "账号时，不得有以下情形：</p>\n" +
                    "        <p>（1）违反宪法或法律法规规定的；</p>\n" +
                    "        <p>（2）危害国家安全，泄露国家秘密，颠覆国家政权，破坏国家统一的；</p>\n" +
                    "        <p>（3）损害国家荣誉和利益的，损害公共利益的；</p>\n" +
                    "        <p>（4）煽动民族仇恨、民族歧视，破坏民族团结的；</p>\n" +
                    "        <p>（5）破坏国家宗教政策，宣扬邪教和封建迷信的；</p>\n" +
                    "        <p>（6）散布谣言，扰乱社会秩序，破坏社会稳定的；</p>\n" +
                    "        <p>（7）散布淫秽、色情、赌博、暴力、凶杀、恐怖或者教唆犯罪的；</p>\n" +
                    "        <p>（8）侮辱或者诽谤他人，侵害他人合法权益的；</p>\n" +
                    "        <p>（9）含有法律、行政法规禁止的其他内容或违反" + getResources().getString(R.string.app_name) + "的其他规定的。</p>\n" +
                    "        <p>2.3 用户应保证其提供的注册资料真实、准确、完整、合法有效，用户注册资料如有变动的，应及时更新。因用户提供的注册资料不符合本条款约定而引起的一切责任及后果（包括但不限于不予注册、账户停用或注销等），由用户自行承担，且我们保留终止用户使用" + getResources().getString(R.string.app_name) + "各项服务的权利。</p>\n" +
                    "        <p>2.4 用户以虚假信息骗取账号名称注册，或其账号头像、简介等注册信息存在违法和不良信息的，我们有权采取通知限期改正、暂停使用、注销登记等措施。</p>\n" +
                    "        <p>2.5 对冒用、关联机构或社会名人注册账号名称的用户，我们有权注销其账号，并向互联网信息内容主管部门报告。</p>\n" +
                    "        <p>2.6 用户在使用本站服务或线上活动时，涉及用户真实姓名/名称、通信地址、联系电话、电子邮箱等隐私信息的，本站将予以严格保密，除非得到用户的授权或法律另有规定，本站不会向外界披露。</p>\n" +
                    "        <p>2.7 用户成功注册后，将产生用户名和密码等账户信息，您可以根据本站规定更改您的密码。用户应谨慎合理的保存、使用其用户名和密码。用户若发现任何非法使用用户账号或存在安全漏洞的情况，请立即通知本站并向公安机关报案。因用户未妥善保管其账户名称及密码而导致第三人使用账户而给用户造成的损失，由用户自行承担。</p>\n" +
                    "        <p>2.8 您的" + getResources().getString(R.string.app_name) + "账户仅限于您自己使用，严禁将您的" + getResources().getString(R.string.app_name) + "账户允许第三人使用，否则用户应承担由此产生的全部责任，并与实际使用人承担连带责任。</p>\n" +
                    "        <p>2.9 依据相关法律法规的规定，我们有权对注册用户进行基于移动电话号码、电子邮箱、微信等真实身份信息认证。对于拒绝进行真实身份信息认证的用户，我们保留拒绝此用户使用" + getResources().getString(R.string.app_name) + "相关服务的权利并有权对用户进行包括但不限于限制服务使用、关闭账号等的处理。</p>\n" +
                    "        <h5>3.用户管理</h5>\n" +
                    "        <p>3.1 用户必须遵守中华人民共和国及国际相关法律法规的规定，独立对其发布的内容（包括但不限于文字、图片等）承担责任。用户承诺：</p>\n" +
                    "        <p>（1）用户在使用我们提供的服务或在本站发布信息时必须符合中华人民共和国相关法律法规的规定，不得在本站制作、复制、发布、传播以下内容或信息：</p>\n" +
                    "        <p>(a) 违反宪法确定的基本原则的；</p>\n" +
                    "        <p>(b) 危害国家安全，泄露国家秘密，颠覆国家政权，破坏国家统一的；</p>\n" +
                    "        <p>(c) 损害国家荣誉和利益的；</p>\n" +
                    "        <p>(d) 煽动民族仇恨、民族歧视，破坏民族团结的；</p>\n" +
                    "        <p>(e) 破坏国家宗教政策，宣扬邪教和封建迷信的；</p>\n" +
                    "        <p>(f) 散布谣言，扰乱社会秩序，破坏社会稳定的；</p>\n" +
                    "        <p>(g) 散布淫秽、色情、赌博、暴力、恐怖或者教唆犯罪的；</p>\n" +
                    "        <p>(h) 侮辱或者诽谤他人，侵害他人合法权益的；</p>\n" +
                    "        <p>(i) 煽动非法集会、结社、游行、示威、聚众扰乱社会秩序的；</p>\n" +
                    "        <p>(j) 以非法民间组织名义活动的；</p>\n" +
                    "        <p>(k) 含有法律、行政法规禁止的其他内容或违反" + getResources().getString(R.string.app_name) + "的其他规定的。</p>\n" +
                    "        <p>（2）用户在使用我们提供的服务或在本站发布信息时还必须符合其他有关国家和地区的法律规定以及国际法的有关规定。</p>\n" +
                    "        <p>3.3 用户不得以任何方式干扰" + getResources().getString(R.string.app_name) + "服务且不得通过本站发布任何形式的广告，" + getResources().getString(R.string.app_name) + "对用户发布的广告内容有权进行包括但不限于删除内容直至关闭账号的处理。因网络信息传播在时间上的即时性及空间上的广泛性，我们不可能在第一时间对用户发布广告的行为进行处理，在此提请用户需对此种广告的内容自行甄别，因用户受此种广告内容的影响而产生的任何损失，均与我们或" + getResources().getString(R.string.app_name) + "无关。" + getResources().getString(R.string.app_name) + "鼓励用户对上述广告发布行为进行举报，我们会在收到举报后及时处理。</p>\n" +
                    "        <p>3.4 责任承担</p>\n" +
                    "        <p>（1）用户须对自己在使用" + getResources().getString(R.string.app_name) + "服务过程中的行为承担法律责任。用户承担法律责任的形式包括但不限于：对受到侵害者进行赔偿，以及在我们公司首先承担了因用户行为导致的行政处罚或侵权损害赔偿责任后，用户应给予我们公司等额的赔偿。若用户违反以上规定，我们有权作出独立判断立即暂停或终止对用户提供部分或全部服务，包括锁定、注销、删除用户" + getResources().getString(R.string.app_name) + "账号等措施。</p>\n" +
                    "        <p>（2）用户理解，如果" + getResources().getString(R.string.app_name) + "发现其发布的信息明显属于本条第（1）款所列内容之一，依据中华人民共和国现行相关法律，本站有义务立即停止传输，保存有关记录，向国家有关机关报告，并且删除含有该内容的地址、目录或关闭服务器。</p>\n" +
                    "        <h5>4.用户隐私制度</h5>\n" +
                    "        <p>4.1 用户知悉并同意，为了记录设备管理的真实数据以及在电商功能下给用户提供配送等相关服务，我们在您自愿的前提下收集您的个人信息并将这些信息进行整合，包括但不限于注册账号时的相关信息、用户的设备数据、GPS定位数据、收货人的姓名、地址、电话等。</p>\n" +
                    "        <p>4.2 尊重用户个人隐私是" + getResources().getString(R.string.app_name) + "的一项基本政策。所以，" + getResources().getString(R.string.app_name) + "不会公开或向任何第三方透露用户的注册资料以及用户因享受" + getResources().getString(R.string.app_name) + "服务而提供的任何信息，但以下情形除外：</p>\n" +
                    "        <p>（1）事先获得用户的明确授权或许可；</p>\n" +
                    "        <p>（2）遵守有关法律规定，包括在国家有关机关查询时，提供用户的注册信息、用户在本站发布的信息内容及其发布时间、互联网地址或者域名等；</p>\n" +
                    "        <p>（3）在紧急情况下竭力维护用户个人和社会大众的隐私安全；</p>\n" +
                    "        <p>（4）根据本条款相关规定或者" + getResources().getString(R.string.app_name) + "认为必要的其他情形。</p>\n" +
                    "        <p>" + getResources().getString(R.string.app_name) + "可能会与第三方合作向用户提供相关的网络服务，在此情况下，如该第三方同意承担与" + getResources().getString(R.string.app_name) + "同等的保护用户隐私的责任，则" + getResources().getString(R.string.app_name) + "可将用户信息提供给该第三方。</p>\n" +
                    "        <p>4.3 为确保制造业设备管理人员和工人能够及时收到设备点检工单、保养工单、维修工单、故障工单、电子工作票审批等消息，在用户知悉并同意情况下，APP会以自启动或关联启动方式，确保APP保活和推送的消息不丢失。</p>\n" +
                    "        <p>5.所有权及知识产权条款</p>\n" +
                    "        <p>5.1 用户一旦接受本服务条款，即表明该用户主动将其在本站发表的任何形式的信息内容（包括但不限于用户评论、用户咨询、各类话题文章、训练图片等）的财产性权利等任何可转让的权利，如著作权财产权（包括并不限于：复制权、发行权、出租权、展览权、表演权、放映权、广播权、信息网络传播权、摄制权、改编权、翻译权、汇编权以及应当由著作权人享有的其他可转让权利）等，全部独家且不可撤销地转让给我们所有，用户同意我们有权就任何主体侵权而单独提起诉讼。</p>\n" +
                    "        <p>5.2 本服务条款已经构成《中华人民共和国著作权法》第二十五条及相关法律规定的著作财产权等权利转让的书面协议，其效力及于用户在本站发布的任何受著作权法保护的作品内容，无论该等内容形成于本服务条款订立前还是订立后。</p>\n" +
                    "        <p>5.3 用户同意并已充分了解本条款的含义，承诺不将已发表于本站的信息，以任何形式发布或授权其它主体以任何方式使用（包括但不限于在各类网站、媒体上使用）。</p>\n" +
                    "        <p>5.4 我们（含其关联企业）是" + getResources().getString(R.string.app_name) + "的所有者及运营者，拥有" + getResources().getString(R.string.app_name) + "内容、资源及软件的著作权等合法权利，受国家法律保护，有权不时地对本服务条款、" + getResources().getString(R.string.app_name) + "版本及内容进行修改或更新，并在App内张贴或直接更新，无须另行通知用户。在法律允许的最大限度范围内，我们（含其关联企业）对本条款及" + getResources().getString(R.string.app_name) + "内容拥有解释权。</p>\n" +
                    "        <p>5.5 除法律另有强制性规定外，未经我们（含其关联企业）明确的特别书面许可，任何单位或个人不得以任何方式非法地全部或部分复制、转载、引用、链接、抓取或以其他方式使用本站及" + getResources().getString(R.string.app_name) + "内的信息内容，否则，我们有权追究其法律责任。</p>\n" +
                    "        <p>5.6 本站及" + getResources().getString(R.string.app_name) + "内所刊登的资料信息（诸如文字、图表、标识、按钮图标、图像、声音文件片段、 数字下载、数据编辑和软件），均是我们或其内容提供者的财产，受中华人民共和国和国际版权法及相关法律法规的保护；上述内容的汇编是我们的排他财产，受中华人民共和国和国际版权法及相关法律法规的保护；本站上所有软件都是我们（含其关联公司）的财产，受中华人民共和国和国际版权法及相关法律法规的保护。</p>\n" +
                    "        <h5>6.责任限制及不承诺担保</h5>\n" +
                    "        <p>6.1 除非另有明确的书面说明，本站及其所包含的或以其它方式通过本站提供给您的全部信息、内容、材料、产品（包括软件）和服务，均是在\"按现状\"和\"按现有\"的基础上提供的。</p>\n" +
                    "        <p>6.2 除非另有明确的书面说明，我们不对本站的运营及其包含在本站上的信息、内容、材料、产品（包括软件）或服务作任何形式的、明示或默示的声明或担保（根据中华人民共和国法律另有规定的以外）。</p>\n" +
                    "        <p>6.3 我们不担保本站所包含的或以其它方式通过本站提供给您的全部信息、内容、材料、产品（包括软件）和服务、其服务器或从本站发出的电子信件、信息没有病毒或其他有害成分。</p>\n" +
                    "        <p>6.4 如因不可抗力或其它本站无法控制的原因使本站服务系统崩溃或无法正常使用导致服务不可用或网上交易无法完成或丢失有关的信息、记录等，我们会合理地尽力协助处理善后事宜。</p>\n" +
                    "        <h5>7.协议更新及用户关注义务</h5>\n" +
                    "        <p>根据国家法律法规的更新及网站运营需要，我们有权对本条款不时地进行修改，修改后的服务条款一旦被张贴在本站上即生效力，并代替原来的服务条款。用户可随时登录查阅最新服务条款内容。如用户不同意更新后的服务条款，应立即停止接受本站提供的服务；如用户继续使用本站提供的服务，即视为同意更新后的服务条款。我们建议您在使用本站之前阅读本服务条款及本站的公告。如果本服务条款中任何一条被视为废止、无效或因任何理由不可执行，该条应视为可分的且并不影响任何其余条款的有效性和可执行性。</p>\n" +
                    "        <p>如果您在本网站上向我们提供反馈，对于反馈中包含的您的个人信息，我们亦会按照本条款的约定进行保密，我们也将利用这些反馈信息来更好的提升我们的产品及服务。</p>\n" +
                    "        <h5>8.法律管辖和适用</h5>\n" +
                    "        <p>本服务条款的订立、执行和解释及争议的解决均应适用在中华人民共和国大陆地区现行之有效法律。 如发生本服务条款的某些内容与适用之法律相抵触时，则这些条款将完全按法律规定重新解释，而其它有效条款继续有效。如缔约方就本条款内容或其执行发生任何争议，双方应尽力友好协商解决；协商不成时，任何一方均可向有管辖权的中华人民共和国大陆地区法院提起诉讼。</p>\n" +
                    "        <h5>9.其他</h5>\n" +
                    "        <p>9.1 " + getResources().getString(R.string.app_name) + "的所有者是指在政府部门依法许可或备案的" + getResources().getString(R.string.app_name) + "的经营主体。</p>\n" +
                    "        <p>9.2 我们尊重用户和消费者的合法权利，本服务条款及本站上发布的各类规则、政策、声明等其他内容，均是为了更好的、更加便利的为用户和消费者提供服务。" + getResources().getString(R.string.app_name) + "欢迎用户和社会各界提出意见和建议，您可以通过以下电子邮箱联系我们：feedback@mail.example，我们将虚心接受并适时修改本服务条款及相关政策、规则。</p>\n" +
                    "        <p>9.3 本协议内容中以黑体、加粗等方式显著标识的条款，请用户着重阅读。</p>\n" +
                    "        <p>9.4 您完成注册且成为" + getResources().getString(R.string.app_name) + "注册用户则意味着您完全接受本服务条款，在注册之前请您再次确认已知悉并完全理解本服务条款的全部内容。</p>"));
        }
    }

    /**
     * Override of a BaseToolBarAty hook that changes only the flag it forwards. It adds no work of
     * its own, because this screen's content is set in onInitData and its title comes from
     * getHeaderTitle.
     */
    @Override
    protected void onViewReady(boolean isFirstStart) {
        // isFirstStart is not used: super always receives true, whatever value arrived here.
        // Whatever the base implementation does for a first start therefore happens on every call
        // that reaches this method. Logic that expects the base class to see false on later starts
        // will not get it on this screen.
        super.onViewReady(true);
    }

    /**
     * Supplies the layout for this screen. It must contain views with the ids content_tv and
     * toolbar_back, because this class binds both by id.
     */
    @Override
    protected int getLayoutId() {
        // One layout serves both documents. Only the text in content_tv and the toolbar title
        // differ between the two modes, so a layout change affects the privacy text and the
        // service agreement alike.
        return R.layout.aty_protocol_view;
    }

    /**
     * ButterKnife routes clicks only from toolbar_back to this method, so no other view id arrives
     * here.
     */
    @OnClick(R.id.toolbar_back)
    public void clickView(View view) {
        // CommonUtil.isClickAllowed gates the whole handler. When it returns false, the click is
        // dropped with nothing else done: a rejected tap does not close the screen, and the user
        // has to tap again.
        if (CommonUtil.isClickAllowed()) {
            // The switch has a single case because toolbar_back is the only id in the annotation. An id
            // added to @OnClick also needs its own case here, or its clicks do nothing.
            switch (view.getId()) {
                // The case constant is the same id named in @OnClick. Whenever the gate lets a
                // click through, this case matches and the screen closes.
                case R.id.toolbar_back:
                    // finish ends this activity, and the system returns to whatever screen lies
                    // below it on the back stack. Nothing is saved first, because this screen only
                    // displays fixed text and holds no user input.
                    finish();
                    // Ends the case so that control cannot fall through into any case placed after
                    // this one.
                    break;
            }
        }
    }

    /**
     * Supplies the toolbar title using the same rule as onInitData, so title and body match.
     * "policy" yields 隐私条款 (privacy terms); any other value, null included, yields 用户服务协议 (user
     * service agreement). It reads the intent itself instead of trusting pageType, so the result
     * is right whether or not onInitData has already run.
     */
    @Override
    protected String getHeaderTitle() {
        // Same precondition as in onInitData: a missing "bundle" extra makes getBundleExtra return
        // null and the next line throw, here while the title is being requested.
        Bundle bundle = getIntent().getBundleExtra("bundle");
        // Overwrites the shared field. For an unchanged intent this stores the same value that
        // onInitData stores, so the order of the two calls makes no difference.
        pageType = bundle.getString("type");
        // Logs the raw type through App.logger. A null type still logs, because string
        // concatenation turns null into the text "null". The message text reads "type obtained:".
        App.logger.log("获取到的type类型:" + pageType);
        // Must stay identical to the test in onInitData. If only one of them changes, the title
        // and the text beneath it can disagree, for example a privacy title over the service
        // agreement.
        if (!TextUtils.isEmpty(pageType) && pageType.equals("policy")) {
            // Title for the privacy text, returned only for the exact value "policy".
            return "隐私条款";
        } else {
            // Fallback title, also used for a null or empty type. It matches the service-agreement
            // text that onInitData shows in the same cases.
            return "用户服务协议";
        }
    }
}
