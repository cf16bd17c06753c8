/*
 * Checks the account rules that need no screen: MD5 hashing of text, the two-way mapping between
 * VIP codes and level names, rounding in PriceFormatter.divide, and how UserManager derives
 * logged-in and VIP state from the saved User. The last test uses AccountTest's demo and reloaded
 * helpers. Dropping the singleton and reading state back proves that values were stored and are
 * not only held in memory.
 */
package paper.fsdfaqw.motobike;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static paper.fsdfaqw.motobike.AccountTest.demo;
import static paper.fsdfaqw.motobike.AccountTest.reloaded;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import paper.fsdfaqw.motobike.data.PriceFormatter;
import paper.fsdfaqw.motobike.util.Md5Util;
import paper.fsdfaqw.motobike.util.UserManager;
import paper.fsdfaqw.motobike.util.VipLevel;

@RunWith(RobolectricTestRunner.class)
public class AccountRulesTest {

    @Test
    public void md5IsLowerCaseHexOfUtf8() {
        // Expects 32 lowercase hex digits. The second case uses non-ASCII text, so the digest also
        // depends on how the string is turned into bytes.
        assertEquals("e10adc3949ba59abbe56e057f20f883e", Md5Util.md5("123456"));
        assertEquals("fb786ac7ca2a19c568c9f0e3c2640ada", Md5Util.md5("摩托"));
    }

    @Test
    public void vipLevelCodesBothWaysAndUnknownIsEmpty() {
        String[] names = {"永久会员", "年度会员", "月度会员"};
        // Index i is both the array slot and the code, so "0", "1" and "2" must map to the three
        // names in order and back again.
        for (int i = 0; i < names.length; i++) {
            assertEquals(names[i], VipLevel.toLevelName(String.valueOf(i)));
            assertEquals(String.valueOf(i), VipLevel.toLevelCode(names[i]));
        }
        // An out-of-range code, a null code and an unmapped name all give an empty string rather
        // than throwing.
        assertEquals("", VipLevel.toLevelName("3"));
        assertEquals("", VipLevel.toLevelName(null));
        assertEquals("", VipLevel.toLevelCode("季度会员"));
    }

    @Test
    public void priceDividesRoundingHalfUp() {
        // 38/365 is about 0.104, which gives 0.10. 1/8 = 0.125 rounds half up to 0.13. 0.99/8 =
        // 0.12375 gives 0.12. 5/2 = 2.5 at zero places gives 3.
        assertEquals("0.10", PriceFormatter.divide(38, 365, 2));
        assertEquals("0.13", PriceFormatter.divide(1, 8, 2));
        assertEquals("0.12", PriceFormatter.divide(0.99, 8, 2));
        assertEquals("3", PriceFormatter.divide(5, 2, 0));
    }

    @Test
    public void userManagerLoggedInAndVipRules() throws Exception {
        TestSupport.freshProcess();
        UserManager users = UserManager.getInstance();
        assertFalse(users.isLoggedIn() || users.isVip());
        users.saveUser(demo("123456", 0));
        assertTrue(users.isLoggedIn());
        // isVip 0 leaves the user logged in but not VIP.
        assertFalse(users.isVip());
        users.saveUser(demo("123456", 1));
        // reloaded() drops the singleton, so true here proves the VIP flag was persisted.
        assertTrue(reloaded().isVip());
        reloaded().logout();
        // Each reloaded() call builds a new instance, so this checks that logout also cleared
        // stored state.
        assertFalse(reloaded().isLoggedIn() || reloaded().isVip());
    }
}
