/*
 * Runs the car registry program through its Swing window from the test thread. Each test starts it
 * with no data file, then clicks toolbar buttons, types into dialogs and answers option-pane
 * messages. It checks the text of each message and the rows the two tables show. Every read or
 * change of a component goes through onEdt, which runs on the event dispatch thread and waits,
 * while clicks are only queued. The frame and table fields are set by start and shared by all
 * helpers, and each step waits for the dialog it expects with dialog.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.Window;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;
import java.util.function.Predicate;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.JToolBar;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/* Drives the registry window as Main opens it: clicks its buttons, fills its dialogs and answers its messages */
class FrameCarRegistryTest {

    /**
     * Boxed because JOptionPane.setValue takes an Object; the call that showed the pane then
     * returns this Integer as the chosen option.
     */
    private static final Integer OK = JOptionPane.OK_OPTION, YES = JOptionPane.YES_OPTION;
    private FrameCarRegistry frame;
    /**
     * cars is the first JTable found in the frame and owners the second, in component order.
     */
    private JTable cars, owners;

    @BeforeEach
    void startWithoutData() throws Exception {
        // Deleting the file named data in the working directory makes every test begin with an
        // empty registry, and the program is expected to say so.
        Files.deleteIfExists(Path.of("data"));
        start();
        assertEquals("Cannot load data from a text file. Generating a new one.", answer(OK));
    }

    @AfterEach
    void closeWindows() throws Exception {
        // Disposing every window, including dialogs a failing test left open, keeps them from
        // being found on top by the next test.
        onEdt(() -> { for (Window w : Window.getWindows()) w.dispose(); return null; });
    }

    @Test
    void startShowsEmptyTablesAndToolbar() throws Exception {
        assertEquals("Car Registry", frame.getTitle());
        assertEquals(List.of("Name", "Type", "Year Reg.", "Reg. #", "Owner"), columns(cars));
        assertEquals(List.of("Name", "Address", "Type"), columns(owners));
        List<String> buttons = new ArrayList<>();
        // Buttons are gathered across toolbars in component order, so the expected list also
        // checks their order.
        for (JToolBar toolbar : all(frame, JToolBar.class))
            for (JButton button : all(toolbar, JButton.class))
                buttons.add(button.getText());
        assertEquals(List.of("New Car", "Remove Car", "Register Car to an Owner", "Remove Car from Owner",
                "New People Owner", "New Business Owner", "Remove Owner", "View Cars of Owner"), buttons);
        assertEquals(0, onEdt(() -> cars.getRowCount() + owners.getRowCount()));
    }

    @Test
    void newCar() throws Exception {
        click(frame, "New Car");
        // The type field is empty. The test needs the dialog to stay open after the refusal, so
        // the next fill types into the same dialog.
        fill("Add Car", "Golf", "", "2019");
        assertEquals("All fields are required.", answer(OK));
        fill("Add Car", "Golf", "Hatchback", "2019");
        assertEquals("The car has been successfully added.", answer(OK));
        // A new car has empty registration number and owner columns.
        assertEquals(List.of("Golf", "Hatchback", "2019", "", ""), row(cars, 0));
    }

    @Test
    void newPeopleOwner() throws Exception {
        newOwner("People", "People: {SS #: N1}", "The security number is already registered to another owner.");
    }

    @Test
    void newBusinessOwner() throws Exception {
        newOwner("Business", "Business: {Company #: N1}", "The company number is already registered to another owner.");
    }

    @Test
    void registerCarToTheChosenOwner() throws Exception {
        addCar("Golf");
        addOwner("People", "Ann", "1 Main St", "111");
        addOwner("Business", "Acme", "3 Main St", "C1");
        // Car row 0 goes to combo index 1, Acme, so the combo box must list owners in the order
        // they were added.
        register(0, 1, "R1");
        assertEquals(List.of("Golf", "Hatchback", "2019", "R1", "Acme"), row(cars, 0));
    }

    @Test
    void registerCarRefusals() throws Exception {
        click(frame, "Register Car to an Owner");
        assertEquals("Select a car to register.", answer(OK));
        addCar("Golf");
        select(cars, 0);
        click(frame, "Register Car to an Owner");
        fill("Register Car to an Owner", "R1");
        assertEquals("All fields are required.", answer(OK)); // no owner to choose yet
        // The refused register dialog is still showing and is closed by hand, since it has no
        // owner to choose.
        onEdt(() -> { top(d -> true).dispose(); return null; });
        addOwner("People", "Ann", "1 Main St", "111");
        register(0, 0, "R1");
        addCar("Polo");
        // Row 0 is Golf, which the line above registered to Ann, so registering it again is
        // refused.
        assertEquals("The car is currently registered to another owner.", pick(cars, 0, "Register Car to an Owner", OK));
        select(cars, 1);
        click(frame, "Register Car to an Owner");
        // Polo at row 1 gets an empty number first, then R1, which Golf already uses.
        fill("Register Car to an Owner", "");
        assertEquals("All fields are required.", answer(OK));
        fill("Register Car to an Owner", "R1");
        assertEquals("The registration number is being used. Choose another number.", answer(OK));
    }

    @Test
    void removeCarFromOwner() throws Exception {
        click(frame, "Remove Car from Owner");
        assertEquals("Choose a car to remove from owner.", answer(OK));
        registeredCar();
        // YES answers the confirmation, and the result message follows.
        pick(cars, 0, "Remove Car from Owner", YES);
        assertEquals("Car has been removed from owner.", answer(OK));
        assertEquals(List.of("Golf", "Hatchback", "2019", "", ""), row(cars, 0));
        assertEquals("The owner doesn't have any car.", pick(owners, 0, "View Cars of Owner", OK));
        // After the removal, Golf has no owner to remove it from.
        assertEquals("The car does not have an owner.", pick(cars, 0, "Remove Car from Owner", OK));
    }

    @Test
    void removeCar() throws Exception {
        click(frame, "Remove Car");
        assertEquals("Select a car to remove.", answer(OK));
        registeredCar();
        // Golf is registered and cannot be removed. Polo at row 1 is not registered, and once it
        // is deleted only Golf remains.
        assertEquals("Cannot remove car, it is currently registered.", pick(cars, 0, "Remove Car", OK));
        addCar("Polo");
        pick(cars, 1, "Remove Car", YES);
        assertEquals("The car has been deleted.", answer(OK));
        assertEquals("Golf", row(cars, 0).get(0));
        assertEquals(1, onEdt(cars::getRowCount));
    }

    @Test
    void removeOwner() throws Exception {
        click(frame, "Remove Owner");
        assertEquals("Select an owner to remove.", answer(OK));
        registeredCar();
        addOwner("Business", "Acme", "3 Main St", "C1");
        // Ann at row 0 holds Golf. Acme at row 1 holds nothing, so it can be deleted, and Ann
        // alone remains.
        assertEquals("The owner cannot be removed because it has a registered car.", pick(owners, 0, "Remove Owner", OK));
        pick(owners, 1, "Remove Owner", YES);
        assertEquals("The owner has been deleted.", answer(OK));
        assertEquals(List.of("Ann", "1 Main St", "People: {SS #: 111}"), row(owners, 0));
        assertEquals(1, onEdt(owners::getRowCount));
    }

    @Test
    void viewCarsOfOwner() throws Exception {
        click(frame, "View Cars of Owner");
        assertEquals("Select an owner to view.", answer(OK));
        registeredCar();
        select(owners, 0);
        click(frame, "View Cars of Owner");
        JDialog view = dialog(d -> d.getTitle().equals("Cars of Ann"));
        // The view's table shows name, type, year and registration number, without an owner
        // column.
        assertEquals(List.of("Golf", "Hatchback", "2019", "R1"), row(all(view, JTable.class).get(0), 0));
    }

    @Test
    void closingSavesAndNextStartReloads() throws Exception {
        registeredCar();
        addOwner("Business", "Acme", "3 Main St", "C1");
        FrameCarRegistry closed = frame;
        // windowClosing gets a null event and the frame is disposed afterwards, both queued on the
        // event thread; the test needs windowClosing not to read its event.
        SwingUtilities.invokeLater(() -> { closed.windowClosing(null); closed.dispose(); });
        onEdt(() -> null); // the save has ended, or shows its error
        start();
        // A restart after a good save shows no message at all.
        assertNull(onEdt(() -> top(d -> true)));
        assertEquals(List.of("Golf", "Hatchback", "2019", "R1", "Ann"), row(cars, 0));
        assertEquals(List.of("Ann", "1 Main St", "People: {SS #: 111}"), row(owners, 0));
        assertEquals(List.of("Acme", "3 Main St", "Business: {Company #: C1}"), row(owners, 1));
        // The reloaded Ann still holds Golf, so the link between owner and car came back from the
        // file.
        assertEquals("The owner cannot be removed because it has a registered car.", pick(owners, 0, "Remove Owner", OK));
        onEdt(() -> { frame.dispose(); return null; });
        // Text that is not a saved registry makes the next load fail.
        Files.writeString(Path.of("data"), "not a registry");
        start();
        assertEquals("Cannot load data from the data file. The program will close without changing it.", answer(OK));
        // The frame is expected to be closed and the file left exactly as written.
        assertEquals(false, onEdt(frame::isDisplayable));
        assertEquals("not a registry", Files.readString(Path.of("data")));
    }

    /* A car "Golf" registered as R1 to the people owner Ann */
    private void registeredCar() throws Exception {
        addCar("Golf");
        addOwner("People", "Ann", "1 Main St", "111");
        register(0, 0, "R1");
    }

    /**
     * Every car added here has type Hatchback and year 2019. Its success message is answered
     * without being checked.
     */
    private void addCar(String name) throws Exception {
        click(frame, "New Car");
        fill("Add Car", name, "Hatchback", "2019");
        answer(OK);
    }

    /**
     * fields go, in order, to name, address and the security or company number.
     */
    private void addOwner(String kind, String... fields) throws Exception {
        click(frame, "New " + kind + " Owner");
        fill("Add " + kind + " Owner", fields);
        assertEquals("The owner has been successfully saved.", answer(OK));
    }

    /* Adds an owner numbered N1, then is refused an empty field and the same number again */
    private void newOwner(String kind, String type, String taken) throws Exception {
        addOwner(kind, "Ann", "1 Main St", "N1");
        assertEquals(List.of("Ann", "1 Main St", type), row(owners, 0));
        click(frame, "New " + kind + " Owner");
        fill("Add " + kind + " Owner", "Bob", " ", "N2");
        assertEquals("All fields are required.", answer(OK));
        fill("Add " + kind + " Owner", "Bob", "2 Main St", "N1");
        assertEquals(taken, answer(OK));
    }

    /**
     * owner is an index into the dialog's combo box. The dialog is waited for before the combo is
     * set, and then the number goes into the first enabled text field.
     */
    private void register(int car, int owner, String number) throws Exception {
        select(cars, car);
        click(frame, "Register Car to an Owner");
        JDialog dialog = dialog(d -> d.getTitle().equals("Register Car to an Owner"));
        onEdt(() -> { all(dialog, JComboBox.class).get(0).setSelectedIndex(owner); return null; });
        fill("Register Car to an Owner", number);
        assertEquals("The car has been registered.", answer(OK));
    }

    private void start() throws Exception {
        Main.main(new String[0]);
        // Frame.getFrames still lists frames disposed by earlier starts, so only a showing
        // registry frame counts.
        frame = onEdt(() -> {
            for (Frame f : Frame.getFrames())
                if (f instanceof FrameCarRegistry && f.isShowing())
                    return (FrameCarRegistry) f;
            return null;
        });
        List<JTable> tables = all(frame, JTable.class);
        cars = tables.get(0);
        owners = tables.get(1);
    }

    /* Types the texts into the dialog's enabled fields, in order, and clicks Save */
    private static void fill(String title, String... texts) throws Exception {
        JDialog dialog = dialog(d -> d.getTitle().equals(title));
        onEdt(() -> {
            List<JTextField> fields = all(dialog, JTextField.class);
            // Disabled fields are dropped so the texts line up with fields a user could type in.
            // Fields beyond the texts are left as they are.
            fields.removeIf(f -> !f.isEnabled());
            for (int i = 0; i < texts.length; i++)
                fields.get(i).setText(texts[i]);
            return null;
        });
        // Save is clicked by queueing, so a refusal message can open without blocking the test
        // thread.
        click(dialog, "Save");
    }

    /* Answers the message on top with the option and returns its text */
    private static String answer(Integer option) throws Exception {
        // A message dialog is recognised by holding a JOptionPane.
        JDialog message = dialog(d -> !all(d, JOptionPane.class).isEmpty());
        return onEdt(() -> {
            JOptionPane pane = all(message, JOptionPane.class).get(0);
            // The dialog JOptionPane builds closes when its value is set, and the call that showed
            // it returns this option.
            pane.setValue(option);
            return String.valueOf(pane.getMessage());
        });
    }

    private static void click(Container root, String text) throws Exception {
        // The whole component tree under root is searched. If no button has the text, get throws
        // NoSuchElementException and the test fails.
        JButton button = onEdt(() -> all(root, JButton.class).stream().filter(b -> text.equals(b.getText())).findFirst().get());
        // Queued rather than run through onEdt. A click that opens a modal dialog does not return
        // until that dialog closes, so waiting on it would block the thread that must answer.
        SwingUtilities.invokeLater(button::doClick);
    }

    /* Selects the row, clicks the button and answers the message that follows */
    private String pick(JTable table, int row, String button, Integer option) throws Exception {
        select(table, row);
        click(frame, button);
        return answer(option);
    }

    private static void select(JTable table, int row) throws Exception {
        // Selecting from row to the same row makes it the only selected row.
        onEdt(() -> { table.setRowSelectionInterval(row, row); return null; });
    }

    private static List<Object> row(JTable table, int row) throws Exception {
        return onEdt(() -> {
            List<Object> values = new ArrayList<>();
            for (int column = 0; column < table.getColumnCount(); column++)
                values.add(table.getValueAt(row, column));
            return values;
        });
    }

    private static List<String> columns(JTable table) throws Exception {
        return onEdt(() -> {
            List<String> names = new ArrayList<>();
            for (int column = 0; column < table.getColumnCount(); column++)
                names.add(table.getColumnName(column));
            return names;
        });
    }

    /* Waits for the dialog on top, the one that owns no showing window, to match */
    private static JDialog dialog(Predicate<JDialog> wanted) throws Exception {
        // With 200 tries 25 ms apart, a dialog has about five seconds to appear before the test
        // fails.
        for (int tries = 0; tries < 200; tries++) {
            JDialog found = onEdt(() -> top(wanted));
            if (found != null)
                return found;
            Thread.sleep(25);
        }
        throw new AssertionError("no such dialog");
    }

    /**
     * A showing dialog that owns a showing window is skipped, so a refusal message is found
     * instead of the register dialog under it. Among several candidates, the first in
     * Window.getWindows order wins.
     */
    private static JDialog top(Predicate<JDialog> wanted) {
        for (Window w : Window.getWindows()) {
            boolean ownsShowing = false;
            for (Window owned : w.getOwnedWindows())
                ownsShowing |= owned.isShowing();
            if (w instanceof JDialog && w.isShowing() && !ownsShowing && wanted.test((JDialog) w))
                return (JDialog) w;
        }
        return null;
    }

    /**
     * Walks the tree depth first and adds each component before its children. For example, one
     * toolbar's buttons all come before the next toolbar's.
     */
    private static <T> List<T> all(Container root, Class<T> kind) {
        List<T> found = new ArrayList<>();
        for (Component c : root.getComponents()) {
            if (kind.isInstance(c))
                found.add(kind.cast(c));
            if (c instanceof Container)
                found.addAll(all((Container) c, kind));
        }
        return found;
    }

    /**
     * The FutureTask holds the result or the thrown exception, and task.get rethrows a failure as
     * ExecutionException. invokeAndWait cannot be called from the event dispatch thread itself, so
     * no onEdt call may be nested inside another.
     */
    private static <T> T onEdt(Callable<T> call) throws Exception {
        FutureTask<T> task = new FutureTask<>(call);
        SwingUtilities.invokeAndWait(task);
        return task.get();
    }
}
