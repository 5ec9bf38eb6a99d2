/*
 * Sits between the presenter and the network repository. ParentLearnManager implements
 * ParentLearnRepository and also wraps another ParentLearnRepository, so callers see the same
 * interface while each getDataList call is passed straight to the wrapped one. getDataListTest is
 * a second entry point that skips the repository and the network entirely. It hands a fixed JSON
 * article array directly to the callback's onSuccess. ParentLearnPresenter builds this class with
 * a ParentLearnRepositoryImpl and only calls getDataList.
 */
package com.pingan.project.libparentschool.list;

import com.pingan.project.lib_comm.remote.NetCallBack;

import java.util.LinkedHashMap;

/**
 * Because it implements the same interface it wraps, a manager can be handed anywhere a
 * ParentLearnRepository is expected, including to another manager.
 */
public class ParentLearnManager implements ParentLearnRepository {
    /**
     * This is the only collaborator. It is set once in the constructor, and every getDataList call
     * depends on it.
     */
    private ParentLearnRepository repository;
    /**
     * pldata is stored without a check; a null here only fails later, when getDataList
     * dereferences it.
     */
    public ParentLearnManager(ParentLearnRepository pldata) {
        this.repository = pldata;
    }
    /**
     * Ignores map and never calls onBefore, onUnify or onFailure. Only onSuccess fires,
     * synchronously on the calling thread, with an empty message and the JSON text as the second
     * argument. A presenter relying on onBefore and onUnify to show and hide loading would
     * therefore never see those steps on this path.
     */
    public  void getDataListTest(LinkedHashMap<String, String> map, NetCallBack netCallBack){
        // The text is a JSON array of three article objects whose keys match the bean's getters,
        // such as title, cover_img_url, abstract, view_num, support_num, comment_num, is_supported
        // and is_favored. The rn values run 1, 2, 3 in order. The Java escapes "\\/" and "\\n"
        // become the JSON escapes "\/" and "\n", which a JSON parser turns back into "/" and a
        // newline. Every value is a quoted string except video_url, which is JSON null.
        String str =" [\n" +
                "                                                                                     {\n" +
                "                                                                                         \"rn\": \"1\",\n" +
                "                                                                                         \"id\": \"0bf27b953127242a559b1cf0ce1bea99\",\n" +
                "                                                                                         \"cid\": \"1\",\n" +
                "                                                                                         \"article_type\": \"1\",\n" +
                "                                                                                         \"title\": \"他为自闭症儿子退出娱乐圈！花3年教儿子上厕所，竟培养出年级第一学霸\",\n" +
                "                                                                                         \"cover_img_url\": \"http:\\/\\/img.example\\/FgHPwV3YaqWpaR50BdGSp1uJRY_E\",\n" +
                "                                                                                         \"abstract\": \"我们看到过太多“我负责赚钱养家，你负责顾家生娃“的家庭，但也见多了男人忙于事业却把家庭孩子全都丢给妻子照顾的情况。\\n\\n虽然男人也很爱自己的孩子，但往往把照顾孩子当做女人的责任，自己却缺席了孩子的成长，这让很多女人对婚姻失望！今天想让大家知道一个好男人，他的“责任”、“顾家”让所有人都为之感动！\\n\\n他就是——陈锦鸿！\",\n" +
                "                                                                                         \"video_url\": null,\n" +
                "                                                                                         \"view_num\": \"19\",\n" +
                "                                                                                         \"support_num\": \"0\",\n" +
                "                                                                                         \"comment_num\": \"0\",\n" +
                "                                                                                         \"create_time\": \"1499329670\",\n" +
                "                                                                                         \"is_supported\": \"0\",\n" +
                "                                                                                         \"is_favored\": \"0\",\n" +
                "                                                                                         \"htmlpage\": \"V3\\/HtmlPage\\/get_paclass_article_page\\/aid\\/0bf27b953127242a559b1cf0ce1bea99.html\",\n" +
                "                                                                                         \"sharepage\": \"Home\\/SharePage\\/get_paclass_article_page\\/aid\\/0bf27b953127242a559b1cf0ce1bea99.html\"\n" +
                "                                                                                     },\n" +
                "                                                                                     {\n" +
                "                                                                                         \"rn\": \"2\",\n" +
                "                                                                                         \"id\": \"5001eaec0f60f3ed92f71707803f7cba\",\n" +
                "                                                                                         \"cid\": \"1\",\n" +
                "                                                                                         \"article_type\": \"1\",\n" +
                "                                                                                         \"title\": \"暑假里，老师一定要给学生家长的九个建议！\",\n" +
                "                                                                                         \"cover_img_url\": \"http:\\/\\/img.example\\/FoufkVIuAQmrD9dNCULYaarnZcXP\",\n" +
                "                                                                                         \"abstract\": \"暑假的到来意味着孩子的教育责任将完全转移到家长身上，虽然假期应该是孩子放松的时间，但家长也还是要给予孩子合理的教育指引，帮助孩子过一个轻松又有意义的暑假！\",\n" +
                "                                                                                         \"video_url\": null,\n" +
                "                                                                                         \"view_num\": \"53\",\n" +
                "                                                                                         \"support_num\": \"2\",\n" +
                "                                                                                         \"comment_num\": \"1\",\n" +
                "                                                                                         \"create_time\": \"1498717744\",\n" +
                "                                                                                         \"is_supported\": \"0\",\n" +
                "                                                                                         \"is_favored\": \"0\",\n" +
                "                                                                                         \"htmlpage\": \"V3\\/HtmlPage\\/get_paclass_article_page\\/aid\\/5001eaec0f60f3ed92f71707803f7cba.html\",\n" +
                "                                                                                         \"sharepage\": \"Home\\/SharePage\\/get_paclass_article_page\\/aid\\/5001eaec0f60f3ed92f71707803f7cba.html\"\n" +
                "                                                                                     },\n" +
                "                                                                                     {\n" +
                "                                                                                         \"rn\": \"3\",\n" +
                "                                                                                         \"id\": \"90140fd7e4af7101ff7158cd9c118fae\",\n" +
                "                                                                                         \"cid\": \"1\",\n" +
                "                                                                                         \"article_type\": \"1\",\n" +
                "                                                                                         \"title\": \"儿童做家务年龄对照表，80%的父母都后悔看晚了！\",\n" +
                "                                                                                         \"cover_img_url\": \"http:\\/\\/img.example\\/FqCmV5gJStTKNQI_k-JIzN9b0grW\",\n" +
                "                                                                                         \"abstract\": \"出于疼爱，很多父母不舍得让孩子干一点家务活。有的妈妈还认为，做家务是大人的事情，孩子好好读书就好了。可孩子不做家务专心学习，就会更优秀么？\",\n" +
                "                                                                                         \"video_url\": null,\n" +
                "                                                                                         \"view_num\": \"93\",\n" +
                "                                                                                         \"support_num\": \"5\",\n" +
                "                                                                                         \"comment_num\": \"1\",\n" +
                "                                                                                         \"create_time\": \"1497601837\",\n" +
                "                                                                                         \"is_supported\": \"0\",\n" +
                "                                                                                         \"is_favored\": \"0\",\n" +
                "                                                                                         \"htmlpage\": \"V3\\/HtmlPage\\/get_paclass_article_page\\/aid\\/90140fd7e4af7101ff7158cd9c118fae.html\",\n" +
                "                                                                                         \"sharepage\": \"Home\\/SharePage\\/get_paclass_article_page\\/aid\\/90140fd7e4af7101ff7158cd9c118fae.html\"\n" +
                "                                                                                     }]";
        // The empty first argument fills the message slot of onSuccess, and the array goes in the
        // data slot.
        netCallBack.onSuccess("",str);
    }
    @Override
    public void getDataList(String path , LinkedHashMap<String, String> map, NetCallBack netCallBack) {
        // Pure delegation. The path, the map (including any page entry the presenter added) and
        // the callback reach the repository unchanged, so loading and result callbacks come only
        // from that repository.
        repository.getDataList(path,map,netCallBack);
    }

}
