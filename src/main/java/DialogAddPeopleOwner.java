/*
 * Modal dialog that collects a person's name, address and security number and adds a new people
 * owner to the shared registry on Save. Save first requires every trimmed field to be non-empty.
 * It then rejects a security number already held by another people owner. Only after both checks
 * does it store the owner and hide itself, letting the waiting opener refresh its owners table.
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

/*Objects of this class open a dialog that allows a user to add a new People Owner to the owners list*/
public class DialogAddPeopleOwner extends JDialog {

	private JTextField nameTextField, addressTextField, securityNumberTextField;

	/*constructor*/
	public DialogAddPeopleOwner(JFrame parent) {
		super(parent,true);
		setTitle("Add People Owner");
		setSize(300,125);
		setLocationRelativeTo(null);
		// 4 rows with 0 columns: 8 components (label, field, label, field, label, field, spacer,
		// button) lay out as 2 columns.
		setLayout(new GridLayout(4, 0));
		
		
		add(new JLabel("Name"));
		nameTextField = new JTextField();
		add(nameTextField);

		add(new JLabel("Address"));
		addressTextField = new JTextField();
		add(addressTextField);
		
		add(new JLabel("Security Number"));
		securityNumberTextField = new JTextField();
		add(securityNumberTextField);
		
		JButton saveButton = new JButton("Save");
		saveButton.addActionListener(new ActionListener() {public void actionPerformed(ActionEvent e) {saveButtonClicked();}});
		add(new JPanel());
		add(saveButton);
	}

	private void saveButtonClicked()
	{
		String name = nameTextField.getText().trim();
		String address = addressTextField.getText().trim();
		String securityNumber = securityNumberTextField.getText().trim();
		
		// Trimming happens before this check, so blank or space-only input in any field stops the
		// save.
		if(name.isEmpty() || address.isEmpty() || securityNumber.isEmpty())
		{
			JOptionPane.showMessageDialog(this,"All fields are required.");
			return;
		}
				
		// The search covers only people owners, so a business owner whose company number equals
		// this text is not a conflict.
		if(FrameCarRegistry.dataAccessObject.isSocialSecurityNumberTaken(securityNumber))
		{
			JOptionPane.showMessageDialog(this, "The security number is already registered to another owner.");
			return;
		}
		
		FrameCarRegistry.dataAccessObject.addNewOwner(new OwnerPeople(name, address, securityNumber));
		JOptionPane.showMessageDialog(this, "The owner has been successfully saved.");
		// Hiding ends the modal wait in the opener, which then reloads its table to show the new
		// owner.
		this.setVisible(false);
		
	}

}
