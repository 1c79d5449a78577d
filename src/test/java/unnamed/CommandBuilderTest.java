/*
 * Checks the ffmpeg argument arrays built with null options: compress adds no -s, rotate adds no
 * -vf, and the effect overlay passes the GIF through with null unless a width and height are
 * given, which become a scale filter.
 */
package unnamed;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import testsupport.Media;

@RunWith(RobolectricTestRunner.class)
public class CommandBuilderTest {

    @Before
    public void setUp() {
        // Resets the external storage and clears the trim range in AppFolders before the builders
        // run.
        Media.storage();
    }

    @Test
    public void optionsLeftUnsetKeepThePicture() {
        assertFalse(Arrays.asList(CommandBuilder.buildCompressCommand("in.mp4", null, "out.mp4")).contains("-s"));
        assertFalse(Arrays.asList(CommandBuilder.buildRotateCommand("in.mp4", null, "out.mp4")).contains("-vf"));
        String effect = String.join(" ", CommandBuilder.buildEffectCommand("in.mp4", null, null, "a.gif", "out.mp4"));
        assertTrue(effect, effect.contains("[1:v]null[g];[0:v][g]overlay"));
        String scaled = String.join(" ", CommandBuilder.buildEffectCommand("in.mp4", 320, 240, "a.gif", "out.mp4"));
        assertTrue(scaled, scaled.contains("[1:v]scale=320:240[g]"));
    }
}
