package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import org.junit.Test;

/** Job J1: the MIDlet loads its resources and shows the main menu, whose touched items glow. */
public class StartTest {
    @Test
    public void startShowsTheMainMenuWithItsItemsMovedIn() {
        Host.start();
        Scene menu = Host.scene();
        StringBuffer ids = new StringBuffer();
        for (int i = 0; i < menu.actors.size(); i++) {
            ids.append(((Actor) menu.actors.get(i)).id);
        }
        assertEquals("016325", ids.toString());
        assertNotNull(TextureManager.findTexture("background1.png").image);
        Sprite help = ((Actor) menu.actors.get(4)).sprite;
        Host.tapItem(2);
        assertEquals(Boolean.TRUE, Host.get(help, "glowing"));
    }
}
