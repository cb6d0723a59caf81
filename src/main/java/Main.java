/**
 * Starts the program by creating the registry window and making it visible.
 */
public class Main
{
    public static void main(String[] args)
    {
        FrameCarRegistry frame = new FrameCarRegistry();
        frame.setVisible(true);
    }
}
