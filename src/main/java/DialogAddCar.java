/*
 * Modal dialog that collects a car's name, type and registration year and adds a new unregistered
 * car to the shared registry on Save. Apart from requiring each trimmed field to be non-empty it
 * validates nothing, so identical cars can be added more than once.
 */
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;

/*Objects of this class open a dialog that allows a user to add a car to the cars list*/
public class DialogAddCar extends JDialog
{

	private JTextField nameTextField, typeTextField, yearRegisteredTextField;
	
	/*constructor*/
	public DialogAddCar(JFrame parent)
	{
		super(parent, true);
		setTitle("Add Car");
		setSize(300,125);
		// Because the row count is nonzero, the grid ignores the 2 and derives the columns from
		// the 8 components, giving 2.
		setLayout(new GridLayout(4, 2));
		setLocationRelativeTo(null);
		
		nameTextField = new JTextField();
		add(new JLabel("Name"));
		add(nameTextField);
		
		typeTextField = new JTextField();
		add(new JLabel("Type"));
		add(typeTextField);
		
		yearRegisteredTextField = new JTextField();
		add(new JLabel("Year Registered"));
		add(yearRegisteredTextField);
		
		
		JButton saveButton = new JButton("Save");
		saveButton.addActionListener(new ActionListener() {public void actionPerformed(ActionEvent e) {saveButtonClick();}});
		add(new JPanel());
		add(saveButton);
		
	}

	private void saveButtonClick()
	{
		String name = nameTextField.getText().trim();
		String type = typeTextField.getText().trim();
		String yearRegistered = yearRegisteredTextField.getText().trim();

		
		// The year is kept as text and never parsed, so any non-blank input such as "abc" is
		// accepted.
		if(name.isEmpty() || type.isEmpty() || yearRegistered.isEmpty())
		{
			JOptionPane.showMessageDialog(this,"All fields are required.");
			return;
		}
		
		FrameCarRegistry.dataAccessObject.addNewCar(new Car(name, type, yearRegistered));
		JOptionPane.showMessageDialog(this, "The car has been successfully added.");
		// Only a successful save hides the dialog; on a validation failure it stays open with the
		// user's input intact.
		this.setVisible(false);
		
	}
}
