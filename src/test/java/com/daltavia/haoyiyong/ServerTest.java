/*
 * Integration tests of HttpConnect's calls against the stub server that ServerTestBase starts, and
 * resets before each test, so every test begins from the same seeded members, adverts and
 * articles. Each call takes a Reply handler, which keeps the parsed result, and await() idles the
 * main looper until that reply arrives. Tokens come from auth with a member's unionid and are
 * passed to the calls that need a signed-in member. The tests check both the normal results and
 * the refusals when a token is unknown or the member does not own the data.
 */
package com.daltavia.haoyiyong;

import com.daltavia.haoyiyong.bean.MemberAdvertBean;
import com.daltavia.haoyiyong.bean.MyArticlBean;
import com.daltavia.haoyiyong.net.HttpConnect;
import com.daltavia.haoyiyong.result.AuthResult;
import com.daltavia.haoyiyong.result.DeleteMyArticleResult;
import com.daltavia.haoyiyong.result.MemberAdvertResult;
import com.daltavia.haoyiyong.result.MyAdvertAddResult;
import com.daltavia.haoyiyong.result.MyAdvertDeleteResult;
import com.daltavia.haoyiyong.result.MyAdvertEditResult;
import com.daltavia.haoyiyong.result.MyArticleResult;
import com.daltavia.haoyiyong.result.UserInfoResult;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
@SuppressWarnings("unchecked")
public class ServerTest extends ServerTestBase {
    /**
     * Shared HttpConnect instance used by every request in these tests.
     */
    private final HttpConnect http = HttpConnect.getsInstance();

    /**
     * Gets an access token for a member; auth's data is the token string itself.
     */
    private String token(String unionid) {
        Reply<AuthResult> r = new Reply<>(AuthResult.class);
        http.auth(r, unionid);
        return r.await().getData();
    }

    @Test
    public void phoneLoginThenInfoAndRefusals() {
        Reply<UserInfoResult> bad = new Reply<>(UserInfoResult.class);
        // A wrong password still gets a parsed reply, with success false and a message, delivered
        // through the typed onFailure.
        http.login(bad, "13800138000", "654321");
        assertFalse(bad.await().success);
        assertNotNull(bad.result.msg);

        Reply<UserInfoResult> login = new Reply<>(UserInfoResult.class);
        http.login(login, "13800138000", "123456");
        assertTrue(login.await().success);
        Reply<UserInfoResult> info = new Reply<>(UserInfoResult.class);
        // The login reply carries the unionid, which is traded for a token before info is asked;
        // the seeded member has id 1001.
        http.info(info, token(login.result.getData().getUnionid()));
        assertEquals(Integer.valueOf(1001), info.await().getData().getId());
        assertEquals("13800138000", info.result.getData().getUsername());

        Reply<UserInfoResult> badToken = new Reply<>(UserInfoResult.class);
        // An unknown token is answered with a parsed reply whose success is false and whose
        // message is set.
        http.info(badToken, "no-such-token");
        assertFalse(badToken.await().success);
        assertNotNull(badToken.result.msg);
    }

    private List<MemberAdvertBean> adverts() {
        Reply<MemberAdvertResult> r = new Reply<>(MemberAdvertResult.class);
        // Lists member 1001's adverts, using the same first argument that the add call below uses.
        http.advertList(r, "3", 1001);
        return r.await().getData();
    }

    @Test
    public void advertAddListEditDelete() {
        String mine = token("u-wx-1001"), other = token("u-wx-1002");
        Reply<MyAdvertAddResult> add = new Reply<>(MyAdvertAddResult.class);
        // The new advert's id comes back as the data; as the member's only advert it is first in
        // the list.
        http.addAdvert(add, mine, 1001, "3", "1", "http://l", "标题", "内容", "http://i", "", "");
        Integer id = add.await().getData();
        assertEquals(id, adverts().get(0).getId());

        Reply<MyAdvertEditResult> foreign = new Reply<>(MyAdvertEditResult.class);
        // Member 1002, using its own token, is refused when editing member 1001's advert.
        http.editAdvert(foreign, other, 1002, id, "3", "1", "", "别人的", "", "", "", "");
        assertFalse(foreign.await().success);
        Reply<MyAdvertEditResult> edit = new Reply<>(MyAdvertEditResult.class);
        http.editAdvert(edit, mine, 1001, id, "3", "0", "http://l2", "新标题", "内容", "http://i", "", "");
        assertTrue(edit.await().success);
        assertEquals("新标题", adverts().get(0).getTitle());

        Reply<MyAdvertDeleteResult> del = new Reply<>(MyAdvertDeleteResult.class);
        http.delAdvert(del, mine, 1001, id);
        assertTrue(del.await().success);
        // The list is empty after the delete, so the seed holds no other adverts for this member.
        assertTrue(adverts().isEmpty());
    }

    /**
     * Requests one page of two of member 1001's articles, filtered by title and sorted by the
     * named field, and keeps just the ids in the order the server returns them.
     */
    private List<String> articles(String token, int page, String title, String order) {
        Reply<MyArticleResult> r = new Reply<>(MyArticleResult.class);
        http.myArticleList(r, 1001, token, page, 2, title, order);
        List<String> ids = new ArrayList<>();
        for (MyArticlBean b : r.await().getData()) ids.add(b.getArticleId());
        return ids;
    }

    @Test
    public void articlePagingSortSearchDelete() {
        String t = token("u-wx-1001");
        // Sorted by read count, page 1 holds 503 and 501 and page 2 holds 502 and 504; the other
        // orders and the title search reorder or filter the same seeded articles.
        assertEquals("[503, 501]", articles(t, 1, "", "readCound").toString());
        assertEquals("[502, 504]", articles(t, 2, "", "readCound").toString());
        assertEquals("[502, 501]", articles(t, 1, "", "advertClickCount").toString());
        assertEquals("[504, 503]", articles(t, 1, "", "crdate").toString());
        assertEquals("[503, 501]", articles(t, 1, "店铺", "crdate").toString());

        Reply<DeleteMyArticleResult> foreign = new Reply<>(DeleteMyArticleResult.class);
        // Another member cannot delete 504; the owner can, and the first crdate page then becomes
        // 503, 502.
        http.delArticle(foreign, 1002, token("u-wx-1002"), "504");
        assertFalse(foreign.await().success);
        Reply<DeleteMyArticleResult> del = new Reply<>(DeleteMyArticleResult.class);
        http.delArticle(del, 1001, t, "504");
        assertTrue(del.await().success);
        assertEquals("[503, 502]", articles(t, 1, "", "crdate").toString());
    }
}
