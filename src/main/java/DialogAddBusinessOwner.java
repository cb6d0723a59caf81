/*
 * Modal dialog that collects a business owner's name, address and company number and adds a new
 * business owner to the shared registry on Save. The opener's setVisible(true) call blocks until
 * this dialog hides itself after a successful save, or until it is closed. The opener then reloads
 * its owners table, so both paths end in a refresh.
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

/*Objects of this class open a dialog that allows a user to add a new Business Owner to the owners list*/
public class DialogAddBusinessOwner extends JDialog{

	private JTextField nameTextField, addressTextField, companyNumberTextField;
	

	/*constructor*/
	public DialogAddBusinessOwner(JFrame parent)
	{
		super(parent,true);
		setTitle("Add Business Owner");
		setSize(300,125);
		setLocationRelativeTo(null);
		// With 0 columns the grid takes its width from the component count: 8 components in 4 rows
		// give 2 columns of label and field.
		setLayout(new GridLayout(4, 0));
		
		
		add(new JLabel("Name"));
		nameTextField = new JTextField();
		add(nameTextField);

		add(new JLabel("Address"));
		addressTextField = new JTextField();
		add(addressTextField);
		
		add(new JLabel("Company Number"));
		companyNumberTextField = new JTextField();
		add(companyNumberTextField);
		
		JButton saveButton = new JButton("Save");
		saveButton.addActionListener(new ActionListener() {public void actionPerformed(ActionEvent e) {saveButtonClicked();}});
		// An empty panel fills the left cell of the last row so that Save sits under the text
		// fields.
		add(new JPanel());
		add(saveButton);

	}


	private void saveButtonClicked()
	{
		String name = nameTextField.getText().trim();
		String address = addressTextField.getText().trim();
		String companyNumber = companyNumberTextField.getText().trim();
		
		// Each value was trimmed first, so a field holding only spaces counts as empty and keeps
		// the dialog open.
		if(name.isEmpty() || address.isEmpty() || companyNumber.isEmpty())
		{
			JOptionPane.showMessageDialog(this,"All fields are required.");
			return;
		}
				
		// Only business owners are searched, so a people owner whose security number matches this
		// text does not block the save.
		if(FrameCarRegistry.dataAccessObject.isCompanyNumberTaken(companyNumber))
		{
			JOptionPane.showMessageDialog(this, "The company number is already registered to another owner.");
			return;
		}
		
		FrameCarRegistry.dataAccessObject.addNewOwner(new OwnerBusiness(name, address, companyNumber));
		JOptionPane.showMessageDialog(this, "The owner has been successfully saved.");
		// Hiding the modal dialog returns control to the opener, which then rebuilds its owners
		// table from the registry.
		this.setVisible(false);
		
	}
}
