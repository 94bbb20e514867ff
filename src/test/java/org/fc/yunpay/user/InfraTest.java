package org.fc.yunpay.user;
import android.app.Application;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import static org.junit.Assert.*;
@RunWith(RobolectricTestRunner.class)
public class InfraTest {
  @Test public void runs() { assertNotNull(RuntimeEnvironment.getApplication()); }
}
