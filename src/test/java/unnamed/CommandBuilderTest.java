package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

import testsupport.Media;

@RunWith(RobolectricTestRunner.class)
public class CommandBuilderTest {

    @Before
    public void setUp() {
        Media.storage();
    }

    @Test
    public void eachToolCutsTheRangeItsScreenKeeps() {
        AppFolders.setRange(1.5f, 3f);
        List<String> trim = Arrays.asList(CommandBuilder.buildTrimCommand("in.mp4", "out.mp4"));
        assertEquals(Arrays.asList("-y", "-ss", "1.500", "-t", "1.500", "-i", "in.mp4"), trim.subList(0, 7));
        assertEquals("out.mp4", trim.get(trim.size() - 1));
        AppFolders.startPosition = 0.5f;
        assertEquals("0.500", CommandBuilder.buildCompressCommand("in.mp4", "320x240", "out.mp4")[2]);
    }

    @Test
    public void optionsLeftUnsetKeepThePicture() {
        assertFalse(Arrays.asList(CommandBuilder.buildCompressCommand("in.mp4", null, "out.mp4")).contains("-s"));
        assertFalse(Arrays.asList(CommandBuilder.buildRotateCommand("in.mp4", null, "out.mp4")).contains("-vf"));
        String effect = String.join(" ", CommandBuilder.build("in.mp4", null, null, "a.gif", "out.mp4"));
        assertTrue(effect, effect.contains("[1:v]null[g];[0:v][g]overlay"));
        String scaled = String.join(" ", CommandBuilder.build("in.mp4", 320, 240, "a.gif", "out.mp4"));
        assertTrue(scaled, scaled.contains("[1:v]scale=320:240[g]"));
    }
}
